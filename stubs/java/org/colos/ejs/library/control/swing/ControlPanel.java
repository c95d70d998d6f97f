package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a panel that holds other elements.
 */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel(new BorderLayout());

  public Object getObject() { return panel; }

  protected void applyProperty(String property, Object value) {
    if ("borderType".equals(property)) { // LOWERED_ETCHED, RAISED_ETCHED, LOWERED_BEVEL or RAISED_BEVEL
      String type = value.toString();
      boolean raised = type.startsWith("RAISED");
      panel.setBorder(type.endsWith("BEVEL") ? BorderFactory.createBevelBorder(raised ? BevelBorder.RAISED : BevelBorder.LOWERED)
          : BorderFactory.createEtchedBorder(raised ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
    }
    else super.applyProperty(property,value);
  }
}
