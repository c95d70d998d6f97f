package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Stand-in for the Open Source Physics library: an image of size (sizeX, sizeY) in world units.
 * With position "SOUTH" (x, y) is the middle of its bottom edge, otherwise ("CENTERED") its centre.
 */
public class ElementImage implements DrawingPanel2D.Element {
  public double x = 0, y = 0, sizeX = 1, sizeY = 1;
  public boolean visible = true;
  public String position = "CENTERED";
  public Image image = null;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible || image==null) return;
    double left = panel.toPixelX(x-sizeX/2), right = panel.toPixelX(x+sizeX/2);
    double bottom = panel.toPixelY("SOUTH".equals(position) ? y : y-sizeY/2);
    double top = panel.toPixelY("SOUTH".equals(position) ? y+sizeY : y+sizeY/2);
    g.drawImage(image,(int) Math.round(left),(int) Math.round(top),(int) Math.round(right-left),(int) Math.round(bottom-top),null);
  }
}
