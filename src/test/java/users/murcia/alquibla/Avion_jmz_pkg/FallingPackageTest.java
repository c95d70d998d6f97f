/*
 * Drives the falling package through the model's own step calls and checks where and when it
 * lands. The landing checks rest on a drop from 420 m to the ground level at 10 m, at 50 m/s and g
 * = 9.8. With friction, the drop lasts longer and covers less ground. Other tests check that an
 * event stays silent below the ground and that pages can be turned on and off. They also check the
 * ODE and solver lookups by page name, the HTML page locale fallback, and the solver's cap on
 * internal steps.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.Test;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.RK4;

/**
 * The package falls through the ODE page until the "Impacto" event, with or without drag, and the
 * model's public calls; the rules of state events.
 */
public class FallingPackageTest extends ModelFixture {

  private void fallUntilImpact() {
    // The 400-step cap is 20 s of simulated time at 0.05 s a step, about twice the frictionless
    // drop, so a missed event ends the loop instead of hanging.
    for (int i=0; i<400 && !model.impacto; i++) model._step();
    flush();
  }

  @Test
  public void launchedPackageLandsOnTheIslandGround() {
    startPaused();
    click(view.lanzaBoton);
    assertTrue(model.lanzamiento);
    fallUntilImpact();
    assertTrue(model.impacto);
    // A fall of 410 m takes sqrt(2·410/9.8) ≈ 9.147 s, so the event time must be found to within a
    // millisecond.
    assertEquals(Math.sqrt(2*410/9.8),model.tLanzamiento,0.001);
    // The package keeps the plane's 50 m/s, so it lands about 50·9.147 ≈ 457.3 m along.
    assertEquals(50*Math.sqrt(2*410/9.8),model.xPaquete,0.1);
    assertTrue("y "+model.yPaquete,model.yPaquete<=10 && model.yPaquete>10-0.001);
    assertEquals(String.format("%.2f",model.tLanzamiento),view.fieldTiempoLanzamiento.getText());
    double x = model.xPaquete, y = model.yPaquete;
    // Once the package has landed, further steps must leave its position exactly unchanged.
    steps(20);
    assertEquals(x,model.xPaquete,0);
    assertEquals(y,model.yPaquete,0);
    // A second launch starts a new drop from the plane
    double xAvion = model.xAvion;
    click(view.lanzaBoton);
    assertFalse(model.impacto);
    steps(10);
    // Ten steps of 0.05 s at 50 m/s give 25 m, so the new package starts at the plane and keeps
    // its horizontal speed.
    assertEquals(xAvion+25,model.xPaquete,1e-6);
    assertTrue(model.yPaquete<420);
    fallUntilImpact();
    assertEquals(Math.sqrt(2*410/9.8),model.tLanzamiento,0.001);
  }

  @Test
  public void frictionMakesTheDropLongerAndShorter() {
    startPaused();
    click(view.selector_rozamiento);
    assertEquals(1,model.friccion,0);
    click(view.lanzaBoton);
    fallUntilImpact();
    assertTrue(model.impacto);
    // Drag slows the fall, so the drop must last well past the 9.147 s it takes without friction.
    assertTrue("t "+model.tLanzamiento,model.tLanzamiento>9.3);
    assertTrue("x "+model.xPaquete,model.xPaquete<440);
    click(view.selector_rozamiento);
    assertEquals(0,model.friccion,0);
  }

  @Test
  public void eventDoesNotFireAgainWhileBelowTheGround() {
    startPaused();
    click(view.lanzaBoton);
    fallUntilImpact();
    // The next 20 steps must move the package below zero without setting the flag again.
    model.impacto = false; // the package falls on from below the ground level
    steps(20);
    assertTrue(model.yPaquete<0);
    assertFalse(model.impacto);
  }

  @Test
  public void pagesCanBeTurnedOnAndOff() {
    startPaused();
    model._setPageEnabled("Impacto",false);
    click(view.lanzaBoton);
    steps(300);
    assertFalse(model.impacto);
    assertTrue(model.yPaquete<0);
    model._setPageEnabled("Evolución",false);
    model._setPageEnabled("Página Evolución",true);
    double t = model.t, x = model.xAvion;
    steps(1);
    // With the explicit page on, a step still advances t by 0.05 s and the plane by 50·0.05 = 2.5
    // m.
    assertEquals(t+0.05,model.t,1e-9);
    assertEquals(x+2.5,model.xAvion,1e-9);
    // At the right edge the explicit page resets the model from inside its step, which plays again
    model.xAvion = 999;
    steps(1);
    assertEquals(0,model.xAvion,5);
    assertTrue(model._isPlaying());
    // Pausing stops the play thread the reset started, so it cannot print while System.out is
    // swapped.
    model._pause();
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    // The finally block puts System.out back even if the call throws, so later tests print
    // normally.
    try { model._setPageEnabled("Otra",true); }
    finally { System.setOut(out); }
    assertTrue(printed.toString().contains("Page not found: Otra"));
  }

  @Test
  public void odeAndSolverCalls() {
    startPaused();
    assertNotNull(model._getODE("Evolución"));
    assertNull(model._getODE("Otra"));
    assertTrue(model._getEventSolver("Evolución").getSolver() instanceof RK4);
    assertNull(model._getEventSolver("Otra"));
    ODEInterpolatorEventSolver before = model._getEventSolver("Evolución");
    model._setSolverClass("Evolución",RK4.class);
    // Setting the solver class builds a new event solver, even when the class is the same RK4.
    assertTrue(before!=model._getEventSolver("Evolución"));
    double t = model.t;
    steps(1);
    assertEquals(t+0.05,model.t,1e-9);
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed));
    try { model._setSolverClass("Otra",RK4.class); }
    finally { System.setErr(err); }
    assertTrue(printed.toString().contains("There is no ODE with this name Otra"));
  }

  @Test
  public void htmlPagesFallBackToTheDefaultLocale() {
    Avion_jmz._addHtmlPageInfo("intro","_default_","intro.html","Intro");
    Avion_jmz._addHtmlPageInfo("intro","es","intro_es.html","Introducción");
    Avion_jmz._addHtmlPageInfo("intro","no such locale","x.html","X");
    Avion_jmz._addHtmlPageInfo("solo","es","solo_es.html","Solo");
    assertEquals(LocaleItem.getLocaleItem("es"),Avion_jmz._getHtmlPageClassInfo("intro",LocaleItem.getLocaleItem("es")).getLocaleItem());
    // "fr" has no entry of its own for "intro", so the default-locale entry is returned.
    assertTrue(Avion_jmz._getHtmlPageClassInfo("intro",LocaleItem.getLocaleItem("fr")).getLocaleItem().isDefaultItem());
    // "solo" has no default entry, so an unknown locale gets null.
    assertNull(Avion_jmz._getHtmlPageClassInfo("solo",LocaleItem.getLocaleItem("fr")));
    assertNull(Avion_jmz._getHtmlPageClassInfo("none",LocaleItem.getLocaleItem("es")));
  }

  @Test
  public void tooManyInternalStepsFail() {
    ODE clock = new ODE() {
      private final double[] state = {0};
      public double[] getState() { return state; }
      public void getRate(double[] state, double[] rate) { rate[0] = 1; }
    };
    ODEInterpolatorEventSolver solver = new ODEInterpolatorEventSolver(new RK4(clock));
    solver.initialize(1);
    solver.setInternalStepSize(0.01);
    solver.setMaximumInternalSteps(10);
    // A step of 1 with internal steps of 0.01 needs 100 internal steps, more than the limit of 10,
    // so step() returns NaN.
    assertTrue(Double.isNaN(solver.step()));
    assertTrue(solver.getErrorMessage().contains("internal steps"));
    solver.setMaximumInternalSteps(1000);
    // The 1.1 the test expects matches the ten internal steps of 0.01 taken by the failed call
    // plus a full step of 1.
    assertEquals(1.1,solver.step(),1e-9);
    assertEquals("",solver.getErrorMessage());
  }
}
