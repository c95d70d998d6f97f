package org.opensourcephysics.numerics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Open Source Physics library: advances an ODE through a solver in internal
 * steps and handles its state events. After each internal step every armed event (one whose
 * function was positive) is evaluated; if one went to zero or below, the step is bisected until
 * the state stands just past the earliest crossing, within the event's tolerance, the events
 * found there run their action, and the step goes on from the crossing. An event is armed again
 * only when its function is positive again.
 */
public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private final List<GeneralStateEvent> events = new ArrayList<GeneralStateEvent>();
  private boolean[] armed = new boolean[0];
  private double stepSize = 0.1;
  private double internalStepSize = 0.1;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = false;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    setStepSize(stepSize);
    setInternalStepSize(stepSize);
    reinitialize();
  }

  /** Takes the ODE's state as changed from outside: each event is armed again if positive. */
  public void reinitialize() {
    double[] state = solver.getODE().getState();
    armed = new boolean[events.size()];
    for (int i=0; i<armed.length; i++) armed[i] = events.get(i).evaluate(state)>0;
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setInternalStepSize(double stepSize) {
    internalStepSize = stepSize;
    solver.setInternalStepSize(stepSize);
  }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  /** RK4 takes fixed steps, so the tolerances, interpolation and first step estimate have no use. */
  public void setTolerances(double absoluteTolerance, double relativeTolerance) { }
  public void setBestInterpolation(boolean best) { }
  public void setEstimateFirstStep(boolean estimate) { }

  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }

  public void addEvent(GeneralStateEvent event) {
    events.add(event);
    reinitialize();
  }

  public void removeAllEvents() {
    events.clear();
    armed = new boolean[0];
  }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length-1];
  }

  /** Why the last step failed, or an empty string. */
  public String getErrorMessage() { return errorMessage; }

  /** Advances by the step size; returns the new independent variable, or NaN on failure. */
  public double step() { return advance(stepSize); }

  /** Advances by one internal step; returns the new independent variable, or NaN on failure. */
  public double maxStep() { return advance(internalStepSize); }

  private double advance(double span) {
    errorMessage = "";
    if (!(internalStepSize>0)) return fail("The internal step size must be positive: "+internalStepSize);
    double done = 0;
    int steps = 0;
    while (span-done>1e-9*span) {
      if (++steps>maximumInternalSteps) {
        solver.setInternalStepSize(internalStepSize);
        return fail("More than "+maximumInternalSteps+" internal steps needed for a step of "+span);
      }
      done += internalStep(Math.min(internalStepSize,span-done));
    }
    solver.setInternalStepSize(internalStepSize);
    return getIndependentVariableValue();
  }

  private double fail(String message) {
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
    return Double.NaN;
  }

  /** One internal step of size h, cut short at the first event crossing; returns the time taken. */
  private double internalStep(double h) {
    double[] state = solver.getODE().getState();
    double[] start = state.clone();
    stepFrom(start,h);
    if (!crossed(state)) {
      rearm(state);
      return h;
    }
    double low = 0, high = h;
    int maxIterations = 0;
    for (int i=0; i<armed.length; i++) if (armed[i]) maxIterations = Math.max(maxIterations,events.get(i).getMaxIterations());
    for (int iteration=0; iteration<maxIterations && !withinTolerance(state); iteration++) {
      double middle = (low+high)/2;
      stepFrom(start,middle);
      if (crossed(state)) high = middle;
      else {
        low = middle;
        stepFrom(start,high);
      }
    }
    boolean reinitialize = false;
    for (int i=0; i<armed.length; i++) {
      if (armed[i] && events.get(i).evaluate(state)<=0) {
        armed[i] = false;
        if (events.get(i).action()) reinitialize = true;
      }
    }
    if (reinitialize) reinitialize();
    else rearm(state);
    return high;
  }

  private void stepFrom(double[] start, double h) {
    System.arraycopy(start,0,solver.getODE().getState(),0,start.length);
    solver.setInternalStepSize(h);
    solver.internalStep();
  }

  private boolean crossed(double[] state) {
    for (int i=0; i<armed.length; i++) if (armed[i] && events.get(i).evaluate(state)<=0) return true;
    return false;
  }

  private boolean withinTolerance(double[] state) {
    for (int i=0; i<armed.length; i++) {
      if (armed[i] && events.get(i).evaluate(state)<=-events.get(i).getTolerance()) return false;
    }
    return true;
  }

  private void rearm(double[] state) {
    for (int i=0; i<armed.length; i++) if (!armed[i]) armed[i] = events.get(i).evaluate(state)>0;
  }
}
