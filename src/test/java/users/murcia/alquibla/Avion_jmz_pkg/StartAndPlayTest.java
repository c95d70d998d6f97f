/*
 * Runs the program and its controls, and checks what each one does to the model's time, plane and
 * read-outs. Most tests build the model paused and drive it by clicks and explicit steps, so every
 * value can be checked exactly. The start test instead runs main on real frames and times the play
 * thread against the wall clock. Each step is 0.05 s, so the plane moves 2.5 m at 50 m/s and 4 m
 * at 80 m/s.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * The program starts, plays, steps, resets, slows down, takes the plane's height and speed, and
 * shows its read-outs.
 */
public class StartAndPlayTest extends ModelFixture {

  @Test
  public void startShowsTheWindowAndPlays() throws Exception {
    Avion_jmz.main(new String[] {"-_lookAndFeel","Nimbus","-_doNotDecorateWindows"});
    flush();
    try {
      assertEquals("Nimbus",UIManager.getLookAndFeel().getName());
      JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && "Composición de Movimientos".equals(f.getTitle())).findFirst().get();
      // The position check is left to the assertions that follow, since waitFor does not fail on
      // timeout.
      waitFor(() -> frame.getX()==8,2000); // where the X server has placed it
      assertEquals(800,frame.getWidth());
      assertEquals(500,frame.getHeight());
      assertEquals(8,frame.getX());
      assertEquals(0,frame.getY());
      JTabbedPane tabs = find(frame,JTabbedPane.class).get(0);
      assertEquals("Vista desde la isla",tabs.getTitleAt(0));
      assertEquals("Vista desde el avión",tabs.getTitleAt(1));
      List<JTextField> fields = find(frame,JTextField.class);
      assertEquals("420",fields.get(0).getText());
      assertEquals("50",fields.get(1).getText());
      assertEquals("9.8",fields.get(5).getText());
      // 20 frames a second of one 0.05 s step each: about a second of simulated time a second
      waitFor(() -> Double.parseDouble(fields.get(2).getText())>0,2000);
      double start = Double.parseDouble(fields.get(2).getText());
      Thread.sleep(1000);
      double played = Double.parseDouble(fields.get(2).getText())-start;
      // The bounds of 0.6 and 1.2 leave room for the sleep and the frame timing.
      assertTrue("played "+played,played>0.6 && played<1.2);
    } finally {
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      // The third button is the one other tests click to pause, so the play thread stops before
      // the frames are disposed.
      for (Frame frame : Frame.getFrames()) if (frame.isShowing()) click(find(frame,javax.swing.JButton.class).get(2));
    }
  }

  @Test
  public void playPauseButtonFollowsTheSimulation() {
    startPaused();
    // A model built paused shows the play icon.
    assertEquals("play.gif",iconName(view.botonDosEstados));
    click(view.botonDosEstados);
    assertTrue(model._isPlaying());
    assertEquals("pause.gif",iconName(view.botonDosEstados));
    click(view.botonDosEstados);
    assertFalse(model._isPlaying());
    assertEquals("play.gif",iconName(view.botonDosEstados));
  }

  @Test
  public void stepAdvancesOneStep() {
    startPaused();
    double t = model.t, x = model.xAvion;
    click(view.botonPaso);
    assertEquals(t+0.05,model.t,1e-9);
    assertEquals(x+2.5,model.xAvion,1e-9);
    assertEquals(String.format("%.2f",t+0.05),view.fieldTiempo.getText());
    // Stepping pauses the simulation first, so it stays paused.
    assertFalse(model._isPlaying());
  }

  @Test
  public void resetRestoresEverythingAndPlaysAgain() {
    startPaused();
    click(view.lanzaBoton);
    steps(30);
    // These values are set only so that the reset can be seen to undo them.
    model.mensaje = "x";
    model.vxAvion = 80;
    click(view.botonReinicio);
    // A reset ends with the simulation playing, so the test pauses it before checking values.
    assertTrue(model._isPlaying());
    model._pause();
    assertEquals(50,model.vxAvion,0);
    assertFalse(model.lanzamiento);
    assertEquals("",model.mensaje);
    assertEquals(420,model.yPaquete,0);
    // The play thread may have taken a few steps before the pause, so t is only bounded, not zero.
    assertTrue(model.t<0.5);
    flush();
    assertEquals(0,count(render(view.vista_desde_la_isla),0x000000)); // no trail left
  }

  @Test
  public void slowMotionPlaysAtFiveFramesASecond() throws Exception {
    startPaused();
    click(view.camaraLenta);
    model._play();
    double start = model.t;
    Thread.sleep(1000);
    // At 5 frames a second of 0.05 s each, about 0.25 s passes per second; 0.35 leaves a margin.
    assertTrue("slow "+(model.t-start),model.t-start<=0.35);
    click(view.camaraLenta);
    start = model.t;
    Thread.sleep(1000);
    assertTrue("normal "+(model.t-start),model.t-start>=0.6);
  }

  @Test
  public void typedHeightAndSpeedReachTheModel() {
    startPaused();
    onSwing(() -> {
      view.fieldVelocidad.setText("80");
      // Posting the action commits the typed value to the model.
      view.fieldVelocidad.postActionEvent();
    });
    flush();
    assertEquals(80,model.vxAvion,0);
    double x = model.xAvion;
    steps(1);
    // At 80 m/s, one 0.05 s step moves the plane 4 m.
    assertEquals(x+4,model.xAvion,1e-9);
    // While typing, the running model does not overwrite the field
    onSwing(() -> {
      view.fieldAltura.setText("30");
      // The typed key appends '0' to "30", making "300". It also blocks the variable, so the
      // model's 123 does not overwrite the field.
      view.fieldAltura.dispatchEvent(new KeyEvent(view.fieldAltura,KeyEvent.KEY_TYPED,0,0,KeyEvent.VK_UNDEFINED,'0'));
    });
    model.yAvion = 123;
    steps(2);
    assertEquals("300",view.fieldAltura.getText());
    onSwing(view.fieldAltura::postActionEvent);
    flush();
    // Committing the field reads "300" into the model, replacing the 123 set meanwhile.
    assertEquals(300,model.yAvion,0);
  }

  @Test
  public void readOutsAreFormattedAndReadOnly() {
    startPaused();
    steps(5);
    // Five steps of 0.05 s give 0.25 s.
    assertEquals("0.25",view.fieldTiempo.getText());
    // Nothing was launched, so the launch time is still zero.
    assertEquals("0.00",view.fieldTiempoLanzamiento.getText());
    assertEquals("787.50",view.fieldDistancia.getText());
    assertEquals("9.8",view.fieldGravedad.getText());
    for (JTextField field : new JTextField[] {view.fieldTiempo,view.fieldTiempoLanzamiento,view.fieldDistancia,view.fieldGravedad}) {
      assertFalse(field.isEditable());
    }
  }
}
