package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: what the model, the simulation and the library call on a view.
 */
public interface View {
  public ControlElement getElement(String name);
  public Component getComponent(String name);
  public void resetTraces();
  public void update();
  public void reset();
  public void initialize();

  /** Reads the named variable from the view into the model. */
  public void read(String variable);

  /** Keeps the model from overwriting the named variable in the view until it is read. */
  public void blockVariable(String variable);
}
