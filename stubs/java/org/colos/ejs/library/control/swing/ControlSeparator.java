package org.colos.ejs.library.control.swing;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a separating line.
 */
public class ControlSeparator extends ControlElement {
  private final JSeparator separator = new JSeparator();

  public Object getObject() { return separator; }

  protected void applyProperty(String property, Object value) {
    if ("orientation".equals(property)) {
      separator.setOrientation("VERTICAL".equalsIgnoreCase(value.toString()) ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL);
    }
    else super.applyProperty(property,value);
  }
}
