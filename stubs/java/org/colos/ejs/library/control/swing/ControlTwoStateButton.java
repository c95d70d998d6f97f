package org.colos.ejs.library.control.swing;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a button with two states. While its boolean variable is true it
 * shows "imageOn" and a click runs "actionOn"; while false, "imageOff" and "actionOff".
 */
public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private Icon imageOn = null, imageOff = null;
  private boolean on = true;

  public ControlTwoStateButton() {
    button.setMargin(new Insets(2,2,2,2)); // as small as its image
    button.addActionListener(event -> interact(!on,on ? "actionOn" : "actionOff"));
  }

  public Object getObject() { return button; }

  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "variable" : on = toBoolean(value); break;
      case "imageOn" : imageOn = toIcon(value.toString()); break;
      case "imageOff" : imageOff = toIcon(value.toString()); break;
      default : super.applyProperty(property,value); return;
    }
    button.setIcon(on ? imageOn : imageOff);
  }
}
