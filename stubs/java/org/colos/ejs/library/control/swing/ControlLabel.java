package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a text label.
 */
public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  public Object getObject() { return label; }

  protected void applyProperty(String property, Object value) {
    if ("alignment".equals(property)) {
      String alignment = value.toString().toUpperCase();
      label.setHorizontalAlignment(alignment.equals("RIGHT") ? SwingConstants.RIGHT : alignment.equals("CENTER") ? SwingConstants.CENTER : SwingConstants.LEFT);
    }
    else super.applyProperty(property,value);
  }
}
