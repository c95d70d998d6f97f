package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the EJS library: a drawing panel with fixed scales from minimumX, maximumX,
 * minimumY and maximumY, a message at its top right ("TRmessage") and the world point under a
 * pressed mouse shown with xFormat and yFormat. It redraws after each update.
 */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "minimumX" : panel.minimumX = toDouble(value); break;
      case "maximumX" : panel.maximumX = toDouble(value); break;
      case "minimumY" : panel.minimumY = toDouble(value); break;
      case "maximumY" : panel.maximumY = toDouble(value); break;
      case "aliasing" : panel.antialiasing = toBoolean(value); break;
      case "xFormat" : panel.xFormat = new DecimalFormat(value.toString()); break;
      case "yFormat" : panel.yFormat = new DecimalFormat(value.toString()); break;
      case "TRmessage" : panel.setMessage(value.toString()); break;
      default : super.applyProperty(property,value); // the scales are always fixed: autoscale is not offered
    }
  }

  protected void addChild(ControlElement child, Object position) {
    panel.addElement((DrawingPanel2D.Element) child.getObject());
  }

  protected void afterUpdate() { panel.repaint(); }
}
