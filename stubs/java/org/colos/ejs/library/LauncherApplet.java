package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

/**
 * Stand-in for the EJS library: an applet that runs a model, showing the model's window inside
 * the applet.
 */
@SuppressWarnings({"deprecation","removal"})
public class LauncherApplet extends JApplet {
  protected Model _model = null;
  protected Simulation _simulation = null;
  protected View _view = null;

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() {
    Container container = getParent();
    while (container!=null && !(container instanceof Frame)) container = container.getParent();
    return (Frame) container;
  }

  /** Shows the content of the model's named window inside the applet. */
  public void captureWindow(Model model, String windowName) {
    Component content = model._getView().getComponent(windowName);
    getContentPane().add(content,BorderLayout.CENTER);
    validate();
  }
}
