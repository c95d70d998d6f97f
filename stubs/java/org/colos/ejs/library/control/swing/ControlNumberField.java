package org.colos.ejs.library.control.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a field that shows a number in its "format". When editable,
 * typing keeps the model from overwriting the field, and Enter sets the variable.
 */
public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###");
  private double value = 0;

  public ControlNumberField() {
    field.addActionListener(event -> {
      try { value = format.parse(field.getText().trim()).doubleValue(); }
      catch (ParseException exc) {
        field.setText(format.format(value));
        return;
      }
      interact(value,"action");
    });
    field.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent event) {
        if (field.isEditable() && event.getKeyChar()!='\n') blockVariable();
      }
    });
  }

  public Object getObject() { return field; }

  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "variable" : this.value = toDouble(value); break;
      case "format" : format = new DecimalFormat(value.toString()); break;
      case "editable" : field.setEditable(toBoolean(value)); return;
      case "columns" : field.setColumns((int) toDouble(value)); return;
      default : super.applyProperty(property,value); return;
    }
    field.setText(format.format(this.value));
  }
}
