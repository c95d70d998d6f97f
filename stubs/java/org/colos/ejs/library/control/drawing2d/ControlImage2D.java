package org.colos.ejs.library.control.drawing2d;

import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementImage;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Stand-in for the EJS library: an image in a drawing panel, at (x, y) with size (sizeX, sizeY)
 * in world units, read from "imageFile" through the ResourceLoader's search paths.
 */
public class ControlImage2D extends ControlElement {
  private final ElementImage image = new ElementImage();

  public Object getObject() { return image; }

  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "x" : image.x = toDouble(value); break;
      case "y" : image.y = toDouble(value); break;
      case "sizeX" : image.sizeX = toDouble(value); break;
      case "sizeY" : image.sizeY = toDouble(value); break;
      case "visible" : image.visible = toBoolean(value); break;
      case "elementposition" : image.position = value.toString(); break;
      case "imageFile" :
        URL url = ResourceLoader.getResource(value.toString());
        try { image.image = url==null ? null : ImageIO.read(url); }
        catch (IOException exc) { image.image = null; }
        if (image.image==null) System.err.println("Image not found: "+value);
        break;
      default : super.applyProperty(property,value);
    }
  }
}
