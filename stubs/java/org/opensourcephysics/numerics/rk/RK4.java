package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * Stand-in for the Open Source Physics library: the classic fixed-step fourth-order Runge-Kutta
 * method, stepping the ODE's state array in place.
 */
public class RK4 implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;
  private double[] k1, k2, k3, k4, tmp;

  public RK4(ODE ode) { this.ode = ode; }

  public ODE getODE() { return ode; }
  public void setInternalStepSize(double stepSize) { this.stepSize = stepSize; }
  public double getInternalStepSize() { return stepSize; }

  public double internalStep() {
    double[] state = ode.getState();
    int n = state.length;
    if (k1==null || k1.length!=n) {
      k1 = new double[n]; k2 = new double[n]; k3 = new double[n]; k4 = new double[n]; tmp = new double[n];
    }
    double h = stepSize;
    ode.getRate(state,k1);
    for (int i=0; i<n; i++) tmp[i] = state[i]+h/2*k1[i];
    ode.getRate(tmp,k2);
    for (int i=0; i<n; i++) tmp[i] = state[i]+h/2*k2[i];
    ode.getRate(tmp,k3);
    for (int i=0; i<n; i++) tmp[i] = state[i]+h*k3[i];
    ode.getRate(tmp,k4);
    for (int i=0; i<n; i++) state[i] += h/6*(k1[i]+2*k2[i]+2*k3[i]+k4[i]);
    return state[n-1];
  }
}
