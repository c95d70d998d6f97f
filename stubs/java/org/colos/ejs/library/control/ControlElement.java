package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.opensourcephysics.tools.ResourceLoader;

/**
 * Stand-in for the EJS library: the base of every element of a view. setProperty() takes a
 * constant, a variable's name or a "%...%" expression (see EjsControl); the element shows each
 * value, on the Swing thread, in applyProperty(). The properties common to Swing elements
 * (parent, position, layout, visible, colours, font, tooltip, size, text, image) are shown here.
 */
public abstract class ControlElement {
  static final Object TREE_LOCK = new Container().getTreeLock();
  static private final Set<String> ACTIONS = new HashSet<String>(Arrays.asList(
      "action","actionOn","actionOff","actionon","actionoff","onExit","_ejs_SecondAction_"));

  EjsControl control;
  String name;
  private Object position = null;
  private final Map<String,String> bindings = new ConcurrentHashMap<String,String>();
  private final Map<String,String> expressions = new ConcurrentHashMap<String,String>();
  private final Map<String,Object> results = Collections.synchronizedMap(new HashMap<String,Object>());
  private final Map<String,Object> shown = new HashMap<String,Object>();
  private final Map<String,String> actions = new ConcurrentHashMap<String,String>();

  /** The Swing component or drawable this element shows. */
  public abstract Object getObject();

  public Component getComponent() {
    Object object = getObject();
    return object instanceof Component ? (Component) object : null;
  }

  public ControlElement setProperty(String property, String value) {
    if (ACTIONS.contains(property)) {
      actions.put(property,value);
      return this;
    }
    onSwing(() -> {
      bindings.remove(property);
      expressions.remove(property);
      shown.remove(property);
      if (value.length()>1 && value.startsWith("%") && value.endsWith("%")) expressions.put(property,value.substring(1,value.length()-1));
      else if (control.isVariable(value)) bindings.put(property,value);
      else applyProperty(property,value);
    });
    return this;
  }

  /** Shows a property's value; subclasses show their own properties and pass on the rest. */
  protected void applyProperty(String property, Object value) {
    Component component = getComponent();
    switch (property) {
      case "parent" : control.getElement(value.toString()).addChild(this,position); break;
      case "position" : position = toConstraint(value.toString()); break;
      case "layout" : ((Container) component).setLayout(toLayout(value.toString())); break;
      case "visible" : component.setVisible(toBoolean(value)); break;
      case "background" : component.setBackground(toColor(value)); break;
      case "foreground" : component.setForeground(toColor(value)); break;
      case "font" : component.setFont(toFont(value.toString())); break;
      case "tooltip" : ((JComponent) component).setToolTipText(value.toString()); break;
      case "size" : ((JComponent) component).setPreferredSize(toDimension(value.toString())); break;
      case "text" :
        if (component instanceof AbstractButton) ((AbstractButton) component).setText(value.toString());
        else ((JLabel) component).setText(value.toString());
        break;
      case "image" : ((AbstractButton) component).setIcon(toIcon(value.toString())); break;
      default : break; // a property this replacement has no use for
    }
  }

  /** Places a child element in this one. */
  protected void addChild(ControlElement child, Object position) {
    Container container = (Container) getComponent();
    container.add(child.getComponent(),position);
    container.revalidate();
  }

  /** Runs after each update has shown the values. */
  protected void afterUpdate() { }

  /** The user changed this element: see EjsControl. */
  protected void interact(Object value, String... actionProperties) {
    control.interacted(this,value,actionProperties);
  }

  /** The user is typing a new value for the element's variable. */
  protected void blockVariable() {
    String variable = getVariable();
    if (variable!=null) control.blockVariable(variable);
  }

  protected void runAction(String property) { control.invoke(actions.get(property)); }

  /** Whether this window makes no frame of its own (see EjsControl). */
  protected boolean isCaptured() { return control.replacesWindow(name); }

  String getVariable() { return bindings.get("variable"); }
  String getAction(String property) { return actions.get(property); }

  void evaluate() {
    for (Map.Entry<String,String> entry : expressions.entrySet()) {
      results.put(entry.getKey(),control.evaluate(entry.getValue()));
    }
  }

  void refresh() {
    for (Map.Entry<String,String> entry : bindings.entrySet()) show(entry.getKey(),control.getObject(entry.getValue()));
    for (String property : expressions.keySet()) if (results.containsKey(property)) show(property,results.get(property));
    afterUpdate();
  }

  void applyVariable(String variable) {
    for (Map.Entry<String,String> entry : bindings.entrySet()) {
      if (entry.getValue().equals(variable)) show(entry.getKey(),control.getObject(variable));
    }
  }

  void forget() { shown.clear(); }

  private void show(String property, Object value) {
    if (shown.containsKey(property) && Objects.equals(shown.get(property),value)) return;
    shown.put(property,value);
    applyProperty(property,value);
  }

  /**
   * Runs a change of elements on the Swing thread, holding the AWT tree lock first, as a thread
   * that lays the components out does, so that both take it and a text's document lock in the
   * same order.
   */
  static void onSwing(Runnable runnable) {
    Runnable locked = () -> { synchronized (TREE_LOCK) { runnable.run(); } };
    if (SwingUtilities.isEventDispatchThread()) locked.run();
    else SwingUtilities.invokeLater(locked);
  }

  // Conversions of property values

  static protected double toDouble(Object value) {
    if (value instanceof Number) return ((Number) value).doubleValue();
    try { return Double.parseDouble(String.valueOf(value).trim()); }
    catch (NumberFormatException exc) { return 0; }
  }

  static protected boolean toBoolean(Object value) {
    if (value instanceof Boolean) return (Boolean) value;
    if (value instanceof Number) return ((Number) value).doubleValue()!=0;
    return "true".equalsIgnoreCase(String.valueOf(value).trim());
  }

  /** "r,g,b" or "r,g,b,alpha", or a name such as RED or LIGHTGRAY. */
  static protected Color toColor(Object value) {
    String text = String.valueOf(value).trim();
    if (text.contains(",")) {
      int[] c = Arrays.stream(text.split(",")).mapToInt(part -> Integer.parseInt(part.trim())).toArray();
      return new Color(c[0],c[1],c[2],c.length>3 ? c[3] : 255);
    }
    for (Field field : Color.class.getFields()) {
      if (field.getType()==Color.class && field.getName().replace("_","").equalsIgnoreCase(text)) {
        try { return (Color) field.get(null); }
        catch (IllegalAccessException exc) { break; }
      }
    }
    return null;
  }

  /**
   * "Name,STYLE,size", such as "Arial,PLAIN,17". Where Arial is not installed, a font of the same
   * metrics takes its place, so that the view's texts take the room they were laid out for.
   */
  static protected Font toFont(String value) {
    String[] parts = value.split(",");
    int style = parts[1].contains("BOLD") ? Font.BOLD : Font.PLAIN;
    if (parts[1].contains("ITALIC")) style |= Font.ITALIC;
    List<String> families = Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    String family = parts[0].trim();
    if (family.equals("Arial") && !families.contains(family)) {
      for (String substitute : new String[] {"Liberation Sans","Arimo","Nimbus Sans"}) {
        if (families.contains(substitute)) {
          family = substitute;
          break;
        }
      }
    }
    return new Font(family,style,Integer.parseInt(parts[2].trim()));
  }

  static protected Dimension toDimension(String value) {
    String[] parts = value.split(",");
    return new Dimension(Integer.parseInt(parts[0].trim()),Integer.parseInt(parts[1].trim()));
  }

  /** A point on the default screen (EjsControl.setDefaultScreen). */
  static protected Point toScreenPoint(String value) {
    Dimension point = toDimension(value);
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Rectangle screen = environment.isHeadlessInstance() || EjsControl.defaultScreen>=environment.getScreenDevices().length ? new Rectangle()
        : environment.getScreenDevices()[EjsControl.defaultScreen].getDefaultConfiguration().getBounds();
    return new Point(screen.x+point.width,screen.y+point.height);
  }

  /** "north", "south", "east", "west" or "center". */
  static protected Object toConstraint(String value) {
    return value.substring(0,1).toUpperCase()+value.substring(1).toLowerCase();
  }

  /** "border", "BORDER:hgap,vgap", "FLOW:align,hgap,vgap" or "GRID:rows,columns,hgap,vgap". */
  static protected LayoutManager toLayout(String value) {
    String[] parts = value.split(":",2);
    String[] args = parts.length>1 ? parts[1].split(",") : new String[0];
    int[] numbers = new int[args.length];
    for (int i=0; i<args.length; i++) numbers[i] = args[i].trim().matches("-?\\d+") ? Integer.parseInt(args[i].trim()) : 0;
    switch (parts[0].toUpperCase()) {
      case "FLOW" :
        int align = args.length==0 ? FlowLayout.CENTER : "left".equalsIgnoreCase(args[0]) ? FlowLayout.LEFT : "right".equalsIgnoreCase(args[0]) ? FlowLayout.RIGHT : FlowLayout.CENTER;
        return args.length>2 ? new FlowLayout(align,numbers[1],numbers[2]) : new FlowLayout(align);
      case "GRID" :
        return args.length>3 ? new GridLayout(numbers[0],numbers[1],numbers[2],numbers[3]) : new GridLayout(numbers[0],numbers[1]);
      default :
        return args.length>1 ? new BorderLayout(numbers[0],numbers[1]) : new BorderLayout();
    }
  }

  static protected Icon toIcon(String path) {
    URL url = ResourceLoader.getResource(path);
    return url==null ? null : new ImageIcon(url);
  }
}
