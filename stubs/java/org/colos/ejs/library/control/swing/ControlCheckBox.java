package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a check box bound to a boolean variable. A click sets the
 * variable, then runs "action", then "actionon" or "actionoff".
 */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.addActionListener(event -> interact(checkBox.isSelected(),"action",checkBox.isSelected() ? "actionon" : "actionoff"));
  }

  public Object getObject() { return checkBox; }

  protected void applyProperty(String property, Object value) {
    if ("variable".equals(property)) checkBox.setSelected(toBoolean(value));
    else super.applyProperty(property,value);
  }
}
