package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementArrow;

/**
 * Stand-in for the EJS library: an arrow in a drawing panel from (x, y) by (sizeX, sizeY), in
 * world units, filled with "fillColor".
 */
public class ControlArrow2D extends ControlElement {
  private final ElementArrow arrow = new ElementArrow();

  public Object getObject() { return arrow; }

  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "x" : arrow.x = toDouble(value); break;
      case "y" : arrow.y = toDouble(value); break;
      case "sizeX" : arrow.sizeX = toDouble(value); break;
      case "sizeY" : arrow.sizeY = toDouble(value); break;
      case "visible" : arrow.visible = toBoolean(value); break;
      case "fillColor" : arrow.fillColor = toColor(value); break;
      default : super.applyProperty(property,value);
    }
  }
}
