package org.opensourcephysics.numerics;

/**
 * Stand-in for the Open Source Physics library: what the event solver needs of a solver, a step
 * of a given internal size taken in place on the ODE's state.
 */
public interface ODESolverInterpolator {
  public ODE getODE();
  public void setInternalStepSize(double stepSize);
  public double getInternalStepSize();

  /** Advances the ODE's state by one internal step and returns the new independent variable. */
  public double internalStep();
}
