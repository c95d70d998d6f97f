package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * Stand-in for the Open Source Physics library: an arrow from (x, y) by (sizeX, sizeY), in world
 * units, drawn in fillColor.
 */
public class ElementArrow implements DrawingPanel2D.Element {
  public double x = 0, y = 0, sizeX = 0, sizeY = 0;
  public boolean visible = true;
  public Color fillColor = Color.BLACK;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    double x0 = panel.toPixelX(x), y0 = panel.toPixelY(y);
    double x1 = panel.toPixelX(x+sizeX), y1 = panel.toPixelY(y+sizeY);
    double length = Math.hypot(x1-x0,y1-y0);
    if (length==0) return;
    double head = Math.min(10,length/2), ux = (x1-x0)/length, uy = (y1-y0)/length;
    g.setColor(fillColor==null ? Color.BLACK : fillColor);
    g.draw(new Line2D.Double(x0,y0,x1,y1));
    Path2D.Double tip = new Path2D.Double();
    tip.moveTo(x1,y1);
    tip.lineTo(x1-head*ux+head/2*uy,y1-head*uy-head/2*ux);
    tip.lineTo(x1-head*ux-head/2*uy,y1-head*uy+head/2*ux);
    tip.closePath();
    g.fill(tip);
  }
}
