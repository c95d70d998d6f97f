package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Stand-in for an applet host, which today's JDKs no longer have. It does the host's part and no
 * more: a frame holding the applet, an applet stub whose code base is the folder of the applet's
 * classes, init() and start(), and stop() and destroy() when the frame closes.
 * Usage: java -cp avion-jmz.jar appletviewer.AppletHost APPLET_CLASS [WIDTH HEIGHT]
 */
@SuppressWarnings({"deprecation","removal"})
public class AppletHost {

  public static void main(String[] args) throws Exception {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    show(applet,args.length>2 ? Integer.parseInt(args[1]) : 800,args.length>2 ? Integer.parseInt(args[2]) : 600);
  }

  public static Frame show(Applet applet, int width, int height) throws Exception {
    File classes = new File(applet.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
    URL codeBase = (classes.isFile() ? classes.getParentFile() : classes).toURI().toURL();
    JFrame frame = new JFrame(applet.getClass().getSimpleName());
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return null; }
      // This gives null, unlike the JDK's applet viewer, which gave the applet a context.
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int newWidth, int newHeight) { }
    });
    applet.setPreferredSize(new Dimension(width,height));
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    applet.init();
    applet.start();
    frame.pack();
    frame.setVisible(true);
    return frame;
  }
}
