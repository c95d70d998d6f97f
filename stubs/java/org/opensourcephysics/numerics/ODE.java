package org.opensourcephysics.numerics;

/**
 * Stand-in for the Open Source Physics library: a system of first-order differential equations.
 * The last slot of the state is the independent variable (time), whose rate is 1.
 */
public interface ODE {

  /** The state array, which the solvers advance in place. */
  public double[] getState();

  /** Fills rate with the derivatives of the given state. */
  public void getRate(double[] state, double[] rate);
}
