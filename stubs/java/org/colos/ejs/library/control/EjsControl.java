package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Stand-in for the EJS library: the table of a view's elements and variables. The model writes
 * its variables with setValue() (propagateValues()); an element property set to a variable's name
 * follows it, one set to "%name%" or "%target.method()%" is read again on every update, and any
 * other value is a constant. What the user changes in an element is written to its variable and
 * read into the model (read(String)), then the element's actions run, such as
 * "_model._method_for_x()", "apply(\"x\")" or "updateAfterModelAction()". Elements change only on
 * the Swing thread.
 */
public class EjsControl {
  static private final Pattern CALL = Pattern.compile("\\s*(?:(\\w+)\\.)?(\\w+)\\((?:\"([^\"]*)\")?\\)\\s*;?\\s*");
  static int defaultScreen = 0;

  private final Simulation simulation;
  private final String windowName;
  private final Frame parentFrame;
  private final Map<String,Object> targets = new ConcurrentHashMap<String,Object>();
  private final Map<String,ControlElement> elements = new ConcurrentHashMap<String,ControlElement>();
  private final List<ControlElement> elementList = new CopyOnWriteArrayList<ControlElement>();
  private final Map<String,Object> values = Collections.synchronizedMap(new HashMap<String,Object>());
  private final Map<String,List<String>> listeners = new ConcurrentHashMap<String,List<String>>();
  private final AtomicBoolean refreshPending = new AtomicBoolean();
  private volatile boolean updateSimulation = true;

  /**
   * With a window name and a frame, the window of that name makes no frame of its own: its
   * content is what getComponent(windowName) returns, for the caller to place.
   */
  public EjsControl(Simulation simulation, String windowName, Frame frame) {
    this.simulation = simulation;
    this.windowName = windowName;
    this.parentFrame = frame;
  }

  /** The screen on which windows are placed. */
  static public void setDefaultScreen(int screen) { defaultScreen = screen; }

  public void addTarget(String name, Object target) { targets.put(name,target); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name,element);
    elementList.add(element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    ControlElement element = elements.get(name);
    return element==null ? null : element.getComponent();
  }

  public void setValue(String variable, Object value) { values.put(variable,value); }
  public Object getObject(String variable) { return values.get(variable); }
  public double getDouble(String variable) { return ControlElement.toDouble(values.get(variable)); }
  public boolean getBoolean(String variable) { return ControlElement.toBoolean(values.get(variable)); }

  public String getString(String variable) {
    Object value = values.get(variable);
    return value==null ? null : value.toString();
  }

  /** While false, what the user changes in the view is not read into the model. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Resources are also looked for under the user's code base. */
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  /** This replacement has no elements menu to add entries to. */
  public void addElementsMenuEntries() { }

  /** The action runs each time the user changes the variable in the view. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable,key -> new CopyOnWriteArrayList<String>()).add(action);
  }

  /** Writes the model's variables with setValue(); the generated view fills it in. */
  public void propagateValues() { }

  /** Reads a variable from the view into the model; the generated view fills it in. */
  public void read(String variable) { }

  /** Keeps a variable from being written by the model; the generated view fills it in. */
  public void blockVariable(String variable) { }

  /** Takes the model's values and shows them in every element. */
  public void update() {
    propagateValues();
    for (ControlElement element : elementList) element.evaluate();
    if (SwingUtilities.isEventDispatchThread()) refresh();
    else if (refreshPending.compareAndSet(false,true)) {
      SwingUtilities.invokeLater(() -> {
        refreshPending.set(false);
        refresh();
      });
    }
  }

  private void refresh() {
    synchronized (ControlElement.TREE_LOCK) { // see ControlElement.onSwing()
      for (ControlElement element : elementList) element.refresh();
    }
  }

  /** Empties the traces; the next update shows every value again. */
  public void reset() {
    resetTraces();
    ControlElement.onSwing(() -> {
      for (ControlElement element : elementList) element.forget();
    });
  }

  public void initialize() { resetTraces(); }

  public void resetTraces() {
    for (ControlElement element : elementList) {
      if (element.getObject() instanceof ElementTrail) ((ElementTrail) element.getObject()).clear();
    }
  }

  /** Shows the variable's value in every element bound to it. */
  public void apply(String variable) {
    for (ControlElement element : elementList) element.applyVariable(variable);
  }

  /** Shows the model as a model action left it. */
  public void updateAfterModelAction() { simulation.update(); }

  boolean isVariable(String name) { return values.containsKey(name); }

  boolean replacesWindow(String name) { return parentFrame!=null && name.equals(windowName); }

  /** The value of a variable's name or of a call such as "_model.method()". */
  Object evaluate(String expression) {
    return expression.contains("(") ? invoke(expression) : values.get(expression);
  }

  /** Runs a call such as "_model.method()", "apply(\"x\")" or "updateAfterModelAction()". */
  Object invoke(String action) {
    if (action==null) return null;
    Matcher matcher = CALL.matcher(action);
    Object target = !matcher.matches() ? null : matcher.group(1)==null ? this : targets.get(matcher.group(1));
    if (target==null) {
      System.err.println("EjsControl: cannot run "+action);
      return null;
    }
    try {
      if (matcher.group(3)==null) return target.getClass().getMethod(matcher.group(2)).invoke(target);
      return target.getClass().getMethod(matcher.group(2),String.class).invoke(target,matcher.group(3));
    } catch (InvocationTargetException exc) {
      exc.getCause().printStackTrace();
    } catch (ReflectiveOperationException exc) {
      System.err.println("EjsControl: cannot run "+action+": "+exc);
    }
    return null;
  }

  /**
   * The user changed an element: its variable takes the value and is read into the model, the
   * variable's listeners run, then the element's actions and its second action.
   */
  void interacted(ControlElement element, Object value, String... actions) {
    synchronized (simulation) {
      String variable = element.getVariable();
      if (variable!=null) {
        values.put(variable,value);
        if (updateSimulation) read(variable);
        List<String> list = listeners.get(variable);
        if (list!=null) for (String action : list) invoke(action);
      }
      for (String action : actions) invoke(element.getAction(action));
      invoke(element.getAction("_ejs_SecondAction_"));
    }
  }
}
