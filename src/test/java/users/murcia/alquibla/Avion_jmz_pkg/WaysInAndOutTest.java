package users.murcia.alquibla.Avion_jmz_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

import appletviewer.AppletHost;

/**
 * Closing the program's window, the applet in its host, and the model's pane embedded in a
 * caller's frame.
 */
public class WaysInAndOutTest extends ModelFixture {

  /** The simulation's time as the view shows it, read on the Swing thread; NaN until it shows one. */
  static private double time(java.awt.Container root) {
    String[] text = {""};
    // Field 2 holds the time, as in the main window.
    onSwing(() -> text[0] = find(root,JTextField.class).get(2).getText());
    return text[0].isEmpty() ? Double.NaN : Double.parseDouble(text[0]);
  }

  /** Started by the close test in a JVM of its own, since closing the window ends the program. */
  public static void main(String[] args) throws Exception {
    Avion_jmz model = new Avion_jmz(args);
    // The hook reports whether the model was still playing when the JVM ended.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing at exit: "+model._isPlaying())));
    Thread.sleep(500);
    Window window = (Window) model._view.ventana;
    onSwing(() -> window.dispatchEvent(new WindowEvent(window,WindowEvent.WINDOW_CLOSING)));
    // This line is reached only if closing left the JVM running, and the output then says so.
    Thread.sleep(10000);
    System.out.println("still running");
  }

  @Test
  public void closingTheWindowStopsTheModelAndEndsTheProgram() throws Exception {
    String java = System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
    // The test starts a new JVM on the same class path, with errors merged into the output read
    // below.
    Process process = new ProcessBuilder(java,"-cp",System.getProperty("java.class.path"),WaysInAndOutTest.class.getName())
        .redirectErrorStream(true).start();
    assertTrue(process.waitFor(30,TimeUnit.SECONDS));
    String output = new String(process.getInputStream().readAllBytes());
    assertEquals(output,0,process.exitValue());
    assertTrue(output,output.contains("playing at exit: false"));
  }

  /** The host lays the applet out from its own thread while the view changes its elements. */
  @Test(timeout=20000)
  @SuppressWarnings("removal")
  public void appletShowsTheModelAndStopsWithItsHost() throws Exception {
    Avion_jmzApplet applet = new Avion_jmzApplet();
    Frame frame = AppletHost.show(applet,800,523);
    flush();
    assertEquals(1,find(applet,JTabbedPane.class).size());
    waitFor(() -> time(applet)>0.5,3000);
    onSwing(applet::_reset);
    // The reset puts the time back under 0.5 s.
    assertTrue(time(applet)<0.5);
    onSwing(applet::_initialize);
    onSwing(() -> frame.dispatchEvent(new WindowEvent(frame,WindowEvent.WINDOW_CLOSING)));
    flush();
    // After the host closes, the time stays fixed because the applet was stopped.
    double stopped = time(applet);
    Thread.sleep(300);
    flush();
    assertEquals(stopped,time(applet),0);
    assertTrue(!frame.isDisplayable());
  }

  /** As a caller's main thread does it, while the view changes its elements. */
  @Test(timeout=20000)
  public void modelPaneRunsInTheCallersFrame() throws Exception {
    // Count the windows shown before, so the pane can be seen to add only the caller's frame and
    // no window of its own.
    long windows = Arrays.stream(Window.getWindows()).filter(Window::isShowing).count();
    JFrame frame = new JFrame("caller");
    JComponent pane = Avion_jmz.getModelPane(new String[0],frame);
    frame.getContentPane().add(pane);
    frame.pack();
    frame.setVisible(true);
    flush();
    assertEquals(windows+1,Arrays.stream(Window.getWindows()).filter(Window::isShowing).count());
    assertEquals(1,find(pane,JTabbedPane.class).size());
    waitFor(() -> time(pane)>0.3,3000);
    assertTrue(time(pane)>0.3);
    // closeWindows pauses only model, which this test leaves null, so the pane is paused here.
    onSwing(() -> find(pane,javax.swing.JButton.class).get(2).doClick()); // pause
  }
}
