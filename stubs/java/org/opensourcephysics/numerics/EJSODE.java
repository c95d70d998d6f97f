package org.opensourcephysics.numerics;

/**
 * Stand-in for the Open Source Physics library: an ODE page of a model, with the solver and the
 * event solver that advance it.
 */
public interface EJSODE extends ODE {
  public ODEInterpolatorEventSolver getEventSolver();
  public void setSolverClass(Class<?> solverClass);
  public void setEnabled(boolean isEnabled);
  public double getIndependentVariableValue();
  public double getInternalStepSize();
  public void initializeSolver();
  public void resetSolver();
  public double step();
  public double solverStep();
}
