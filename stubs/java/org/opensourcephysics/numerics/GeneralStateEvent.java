package org.opensourcephysics.numerics;

/**
 * Stand-in for the Open Source Physics library: a state event (type 0). It happens when
 * evaluate() goes from positive to zero or below within a step; the solver then moves the state
 * to the crossing, to within getTolerance(), and runs action().
 */
public interface GeneralStateEvent {
  public int getTypeOfEvent();
  public int getRootFindingMethod();
  public int getMaxIterations();
  public double getTolerance();
  public double evaluate(double[] state);

  /** Runs the event's action; true asks the event solver to reinitialize. */
  public boolean action();
}
