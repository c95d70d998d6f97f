package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Open Source Physics library: a line through the points added to it, in world
 * units. With noRepeat a point equal to the last one is not added.
 */
public class ElementTrail implements DrawingPanel2D.Element {
  public boolean visible = true;
  public boolean noRepeat = false;
  private final List<double[]> points = new ArrayList<double[]>();

  public synchronized void addPoint(double x, double y) {
    if (noRepeat && !points.isEmpty()) {
      double[] last = points.get(points.size()-1);
      if (last[0]==x && last[1]==y) return;
    }
    points.add(new double[] {x,y});
  }

  public synchronized void clear() { points.clear(); }

  public synchronized void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible || points.size()<2) return;
    Path2D.Double path = new Path2D.Double();
    path.moveTo(panel.toPixelX(points.get(0)[0]),panel.toPixelY(points.get(0)[1]));
    for (double[] point : points) path.lineTo(panel.toPixelX(point[0]),panel.toPixelY(point[1]));
    g.setColor(Color.BLACK);
    g.draw(path);
  }
}
