/*
 * Gives each test a freshly built model and view, paused at the start, and disposes every frame
 * afterwards. It also supplies helpers that run work on the Swing thread and wait for it to
 * finish. Other helpers click buttons, take steps, poll for a condition, and find components by
 * type. The rest paint a component into an image and count pixels of a colour in it.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Builds the model, paused at t = 0, and closes its windows after each test.
 */
public abstract class ModelFixture {
  protected Avion_jmz model;
  protected Avion_jmzView view;

  /** As main builds the model, with the model's own constructor that waits for play. */
  protected void startPaused() {
    // The static initialization must run before the constructor, just as it does in main.
    Avion_jmz._common_initialization(new String[0]);
    model = new Avion_jmz();
    view = model._view;
    flush();
  }

  @After
  public void closeWindows() {
    // Pausing first stops the play thread before its windows go away.
    if (model!=null) model._pause();
    onSwing(() -> { for (Frame frame : Frame.getFrames()) frame.dispose(); });
  }

  static protected void onSwing(Runnable runnable) {
    // The checked exceptions of invokeAndWait become an AssertionError, so a failure on the Swing
    // thread fails the test.
    try { SwingUtilities.invokeAndWait(runnable); }
    catch (Exception exc) { throw new AssertionError(exc); }
  }

  /** Lets the view show what the model's last update gave it. */
  static protected void flush() {
    // The first round trip runs after any updates the model has already queued with invokeLater.
    // The second runs after whatever those updates queue in turn.
    onSwing(() -> { });
    onSwing(() -> { });
  }

  static protected void click(AbstractButton button) {
    onSwing(button::doClick);
    flush();
  }

  protected void steps(int count) {
    for (int i=0; i<count; i++) model._step();
    flush();
  }

  static protected void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
    // On timeout this returns without failing; the caller's own assertion reports the failure.
    long end = System.currentTimeMillis()+millis;
    while (!condition.getAsBoolean() && System.currentTimeMillis()<end) Thread.sleep(20);
  }

  static protected String iconName(JButton button) {
    String description = ((ImageIcon) button.getIcon()).getDescription();
    // A description ending in ".../play.gif" yields "play.gif". The icon must be an ImageIcon, or
    // the cast throws.
    return description.substring(description.lastIndexOf('/')+1);
  }

  static protected <T> List<T> find(Component root, Class<T> type) {
    List<T> found = new ArrayList<T>();
    if (type.isInstance(root)) found.add(type.cast(root));
    // The search is depth-first with each parent before its children, so the list indices follow
    // the component tree's order.
    if (root instanceof Container) for (Component child : ((Container) root).getComponents()) found.addAll(find(child,type));
    return found;
  }

  /** The labels a drawing panel shows: its message, then the pressed mouse's point. */
  static protected String label(JComponent panel, int index) {
    JLabel label = find(panel,JLabel.class).get(index);
    // A hidden label reads as an empty string.
    return label.isVisible() ? label.getText() : "";
  }

  static protected BufferedImage render(JComponent component) {
    // A component whose width or height is 0 cannot be rendered, since BufferedImage rejects a
    // zero size.
    BufferedImage image = new BufferedImage(component.getWidth(),component.getHeight(),BufferedImage.TYPE_INT_RGB);
    onSwing(() -> component.paint(image.getGraphics()));
    return image;
  }

  static protected int count(BufferedImage image, int rgb) {
    int count = 0;
    // Masking off the alpha byte lets an opaque black pixel, 0xFF000000, match 0x000000.
    for (int x=0; x<image.getWidth(); x++) for (int y=0; y<image.getHeight(); y++) if ((image.getRGB(x,y)&0xFFFFFF)==rgb) count++;
    return count;
  }
}
