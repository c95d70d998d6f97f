package org.colos.ejs.library;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * Stand-in for the EJS library: runs a model and its view. While playing, a thread of its own
 * takes, every 1/FPS seconds, stepsPerDisplay steps of the model and then updates the view. Every
 * change of the model (steps, resets, the view's actions) holds this object's lock, so play,
 * pause, step and reset may be called from the Swing thread, from other threads and from inside
 * a step.
 */
public abstract class Simulation {
  static private final Map<String,String> ejsStrings = new HashMap<String,String>();
  static private String pathToLibrary = null;
  static {
    ejsStrings.put("Error","Error");
    ejsStrings.put("ODEError.Continue","The ODE solver failed. Ignore this and later errors (Yes), go on (No) or pause the simulation (Cancel)?");
  }

  protected VideoUtil videoUtil = null;
  private Model model = null;
  private View view = null;
  private URL codebase = null;
  private boolean underEjs = false;
  private boolean autoplay = false;
  private volatile int fps = 10;
  private volatile int stepsPerDisplay = 1;
  private volatile Thread thread = null;
  private LocaleItem localeItem = LocaleItem.getLocaleItem(LocaleItem.DEFAULT_NAME);

  static public String getEjsString(String key) {
    String text = ejsStrings.get(key);
    return text==null ? key : text;
  }

  /** Where the EJS library's configuration lives; this replacement reads none. */
  static public void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { this.fps = Math.max(1,fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = Math.max(1,steps); }

  /** With autoplay on, every reset ends with the simulation playing. */
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean fromUser) {
    localeItem = item;
    setViewLocale();
  }

  /** Sets the view's texts for the current locale; the generated simulation fills it in. */
  protected void setViewLocale() { }

  /** The model's own arguments are read by its main method; none is left for the simulation. */
  public void processArguments(String[] args) { }

  /** Shows the view, built inside an applet, with the model's current values. */
  public void initEmersion() { update(); }

  public boolean isPlaying() { return thread!=null; }
  public boolean isPaused() { return thread==null; }

  public synchronized void play() {
    if (thread!=null) return;
    thread = new Thread(this::run,"Simulation");
    thread.setDaemon(true);
    thread.start();
    view.update();
  }

  public synchronized void pause() {
    if (thread==null) return;
    thread = null;
    view.update();
  }

  /** One step of the model, pausing it first. */
  public synchronized void step() {
    pause();
    model._stepModel();
    update();
  }

  public synchronized void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    update();
    if (autoplay) play();
  }

  public synchronized void initialize() {
    model._initializeModel();
    view.initialize();
    update();
  }

  public synchronized void update() {
    model._updateModel();
    view.update();
  }

  /** Stops the simulation and frees the model's memory. */
  public synchronized void onExit() {
    pause();
    model._freeMemory();
  }

  private void run() {
    Thread me = Thread.currentThread();
    while (thread==me) {
      long start = System.currentTimeMillis();
      synchronized (this) {
        for (int i=0; i<stepsPerDisplay && thread==me; i++) model._stepModel();
        update();
      }
      try { Thread.sleep(Math.max(1,1000/fps-(System.currentTimeMillis()-start))); }
      catch (InterruptedException exc) { return; }
    }
  }
}
