package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;

/**
 * Stand-in for the EJS library: a trail in a drawing panel that adds (inputX, inputY) on each
 * update while "active"; with "norepeat" a point equal to the last one is not added.
 */
public class ControlTrail2D extends ControlElement {
  private final ElementTrail trail = new ElementTrail();
  private double inputX = 0, inputY = 0;
  private boolean active = true;

  public Object getObject() { return trail; }

  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "inputX" : inputX = toDouble(value); break;
      case "inputY" : inputY = toDouble(value); break;
      case "active" : active = toBoolean(value); break;
      case "norepeat" : trail.noRepeat = toBoolean(value); break;
      case "visible" : trail.visible = toBoolean(value); break;
      default : super.applyProperty(property,value);
    }
  }

  protected void afterUpdate() {
    if (active) trail.addPoint(inputX,inputY);
  }
}
