package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the Open Source Physics library: a panel that draws its elements in world units,
 * with fixed scales from minimumX to maximumX and minimumY to maximumY. It shows a message at its
 * top right, and the world point under the mouse while the mouse is pressed.
 */
public class DrawingPanel2D extends JPanel {

  /** Something drawn in a panel, in world units. */
  public interface Element {
    public void draw(DrawingPanel2D panel, Graphics2D g);
  }

  public double minimumX = 0, maximumX = 1, minimumY = 0, maximumY = 1;
  public boolean antialiasing = false;
  public DecimalFormat xFormat = new DecimalFormat("x = 0.## "), yFormat = new DecimalFormat("y = 0.##");
  private final List<Element> elements = new CopyOnWriteArrayList<Element>();
  private final JLabel message = new JLabel(), coordinates = new JLabel();

  public DrawingPanel2D() {
    super(null);
    setBackground(Color.WHITE);
    coordinates.setOpaque(true);
    coordinates.setBackground(new Color(255,255,225));
    coordinates.setVisible(false);
    add(message);
    add(coordinates);
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent event) { showCoordinates(event); }
      public void mouseDragged(MouseEvent event) { showCoordinates(event); }
      public void mouseReleased(MouseEvent event) { coordinates.setVisible(false); }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addElement(Element element) {
    elements.add(element);
    repaint();
  }

  public void setMessage(String text) {
    message.setText(text);
    doLayout();
  }

  public double toPixelX(double x) { return (x-minimumX)/(maximumX-minimumX)*getWidth(); }
  public double toPixelY(double y) { return getHeight()-(y-minimumY)/(maximumY-minimumY)*getHeight(); }

  private void showCoordinates(MouseEvent event) {
    double x = minimumX+event.getX()*(maximumX-minimumX)/getWidth();
    double y = minimumY+(getHeight()-event.getY())*(maximumY-minimumY)/getHeight();
    coordinates.setText(xFormat.format(x)+yFormat.format(y));
    coordinates.setVisible(true);
    doLayout();
  }

  @Override
  public void doLayout() {
    Dimension size = message.getPreferredSize();
    message.setBounds(getWidth()-size.width-4,4,size.width,size.height);
    size = coordinates.getPreferredSize();
    coordinates.setBounds(4,getHeight()-size.height-4,size.width,size.height);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,antialiasing ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    for (Element element : elements) element.draw(this,g2);
    g2.dispose();
  }
}
