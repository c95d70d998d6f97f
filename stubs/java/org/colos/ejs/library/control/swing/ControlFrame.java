package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a window. Its frame is made when it is first shown, unless the
 * view was built to place this window's content in a frame of its caller. With "exit" true,
 * closing it runs "onExit" and ends the program.
 */
public class ControlFrame extends ControlElement {
  private final JPanel content = new JPanel(new BorderLayout());
  private JFrame frame = null;
  private String title = "";
  private Dimension size = null;
  private Point location = null;
  private boolean exit = false;

  public Object getObject() { return frame!=null ? frame : content; }

  public Component getComponent() { return content; }

  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "title" :
        title = value.toString();
        if (frame!=null) frame.setTitle(title);
        break;
      case "size" :
        size = toDimension(value.toString());
        content.setPreferredSize(size);
        if (frame!=null) frame.setSize(size);
        break;
      case "location" :
        location = toScreenPoint(value.toString());
        if (frame!=null) frame.setLocation(location);
        break;
      case "exit" : exit = toBoolean(value); break;
      case "visible" :
        if (frame==null && toBoolean(value) && !isCaptured()) createFrame();
        if (frame!=null) frame.setVisible(toBoolean(value));
        break;
      default : super.applyProperty(property,value);
    }
  }

  private void createFrame() {
    frame = new JFrame(title);
    frame.setContentPane(content);
    if (size!=null) frame.setSize(size);
    if (location!=null) frame.setLocation(location);
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        if (!exit) return;
        runAction("onExit");
        System.exit(0);
      }
    });
  }
}
