package org.colos.ejs.library.control.swing;

import java.awt.Insets;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a button that runs its "action".
 */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.setMargin(new Insets(2,2,2,2)); // as small as its image
    button.addActionListener(event -> interact(null,"action"));
  }

  public Object getObject() { return button; }
}
