/*
 * Builds the Swing window of a simulation that shows a plane, an island and a falling package, and
 * keeps its controls in step with the fields of the model object. The constructor links the model
 * and the view, resets the model, builds every control on the event dispatch thread, then
 * registers a listener for each model variable. Values move into the model through read(String),
 * which copies one named view value into the matching model field. Values move out through
 * propagateValues, which pushes every model field to the view unless blockVariable has switched
 * off that variable's flag. reset restores the fixed look of each element and clears every block.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlImage2D;
import org.colos.ejs.library.control.drawing2d.ControlTrail2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSeparator;
import org.colos.ejs.library.control.swing.ControlSound;
import org.colos.ejs.library.control.swing.ControlTabbedPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementImage;
import org.opensourcephysics.drawing2d.ElementTrail;

/**
 * A class to represent the visualization for a simulation.
 */
class Avion_jmzView extends EjsControl implements View {

  /**
   * The simulation given to the constructor. It supplies the model, and propagateValues asks it
   * whether the simulation is playing or paused.
   */
  private Avion_jmzSimulation  _simulation;
  /**
   * The model, taken from the simulation and cast. read writes its fields and propagateValues
   * reads them directly by name, so each model variable handled here must exist as a field of
   * Avion_jmz with a matching type.
   */
  private Avion_jmz            _model;

  // Elements which may be used externally
  public Component ventana;
  /**
   * The component fields are set only inside createControl and createControl50, from the object
   * each element returns through getObject(). They stay null until createControl has run on the
   * event dispatch thread.
   */
  public JPanel panelArriba;
  public JPanel panelArribaIzda;
  public JButton botonReinicio;
  public JButton botonPaso;
  public JButton botonDosEstados;
  public JButton lanzaBoton;
  public JPanel panelArribaDcha;
  public JCheckBox selector_rozamiento;
  public JSeparator separador;
  public JLabel etiqueta_Ver;
  public JCheckBox verTrazaPaquete;
  public JCheckBox verVelocidadPaquete;
  public JCheckBox camaraLenta;
  public JPanel panelSonido;
  public JCheckBox sonido;
  /**
   * Holds the two drawing panels as tabs. Its tab titles are listed in the same order in which the
   * two panels are added to it.
   */
  public JTabbedPane panelPestanas;
  /**
   * The drawing panel whose axis limits come straight from xmin, xmax, ymin and ymax.
   */
  public DrawingPanel2D vista_desde_la_isla;
  public ElementImage fondo;
  public ElementImage isla;
  public ElementImage avion;
  /**
   * Trail of the package's position in the first drawing panel. It is fed from xPaquete and
   * yPaquete.
   */
  public ElementTrail trayectoriaPaquete;
  public ElementImage paquete;
  /**
   * Arrow drawn from the package's position, with its x and y sizes taken from the package's
   * velocity components.
   */
  public ElementArrow vPaquete;
  /**
   * The second drawing panel. Its x limits come from model methods, while its y limits use the
   * same ymin and ymax as the first panel.
   */
  public DrawingPanel2D vista_desde_el_avion;
  public ElementImage fondo2;
  public ElementImage isla2;
  public ElementImage avion2;
  public ElementImage paquete2;
  public ElementArrow vPaquete2;
  public ElementTrail trayectoriaPaquete2;
  public JPanel panelAbajo;
  public JPanel panelAbajoIzda;
  public JPanel panelAvion;
  public JPanel panelLabels;
  public JLabel labelAltura;
  public JLabel labelVelocidad;
  public JPanel panelFields;
  /**
   * Editable number field bound to yAvion. Unlike the time, distance and gravity fields, it is not
   * set to editable false.
   */
  public JTextField fieldAltura;
  public JTextField fieldVelocidad;
  public JPanel panelAbajoCentro;
  public JPanel panelTiempos;
  public JPanel panelLabels3;
  public JLabel labelTiempo;
  public JLabel labelTiempoLanzamiento;
  public JPanel panelFields3;
  /**
   * Read-only number fields for t and tLanzamiento. Both are shown with format 0.00 on a light
   * gray background.
   */
  public JTextField fieldTiempo;
  public JTextField fieldTiempoLanzamiento;
  public JPanel panelAbajoDcha;
  public JPanel panelDatos;
  public JPanel panelLabels2;
  public JLabel labelDistancia;
  public JLabel labelGravedad;
  public JPanel panelFields2;
  /**
   * Read-only fields. The distance value comes from a model method and the gravity value comes
   * from g.
   */
  public JTextField fieldDistancia;
  public JTextField fieldGravedad;

  // Flags telling whether each model variable may be pushed from the model to the view
  private boolean __xmax_canBeChanged__ = true;
  /**
   * There is one flag for each model variable the view exchanges. When a flag is true,
   * propagateValues copies that model field into the view. blockVariable sets a flag to false, and
   * read(String) and reset set it back to true. Each flag starts true, so the first propagation
   * pushes everything.
   */
  private boolean __xmin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __xIsla_canBeChanged__ = true;
  private boolean __g_canBeChanged__ = true;
  private boolean __xAvion_canBeChanged__ = true;
  private boolean __yAvion_canBeChanged__ = true;
  private boolean __vxAvion_canBeChanged__ = true;
  private boolean __masaPaquete_canBeChanged__ = true;
  private boolean __xPaquete_canBeChanged__ = true;
  private boolean __yPaquete_canBeChanged__ = true;
  private boolean __vxPaquete_canBeChanged__ = true;
  private boolean __vyPaquete_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __tLanzamiento_canBeChanged__ = true;
  private boolean __friccion_canBeChanged__ = true;
  private boolean __friccion_aire_canBeChanged__ = true;
  /**
   * Flag for lanzamiento. That variable also drives the visibility of both package images and the
   * active state of both trails.
   */
  private boolean __lanzamiento_canBeChanged__ = true;
  private boolean __verTraza_canBeChanged__ = true;
  private boolean __verVyPaquete_canBeChanged__ = true;
  private boolean __impacto_canBeChanged__ = true;
  /**
   * The flags for the two sound clips and the message guard object and string values, not numbers.
   * propagateValues pushes whatever references the model holds, including null.
   */
  private boolean __sonidoImpacto_canBeChanged__ = true;
  private boolean __sonidoCaida_canBeChanged__ = true;
  private boolean __mensaje_canBeChanged__ = true;

  /**
   * Constructor
   */
  public Avion_jmzView(Avion_jmzSimulation simulation, String _name, Frame _frame) {
    // Hands the simulation, name and frame to EjsControl before any field of this class is used.
    super(simulation, _name, _frame);
    // Stores the simulation and fetches its model. The cast to Avion_jmz fails with
    // ClassCastException if getModel returns another type.
    _simulation = simulation;
    _model = (Avion_jmz) _simulation.getModel();
    // The model gets a back-reference to this view before _resetModel runs, so _view is already
    // set during the model reset.
    _model._view = this;
    // Registers the simulation and the model under the names "_simulation" and "_model". Those are
    // the prefixes used in every action and property string below, such as
    // "_model._method_for_botonPaso_action()".
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Puts the model's variables at their starting values before the first update copies them to
    // the view.
    _model._resetModel();
    initialize();
    
    // Simulation updates are switched off while the controls are built and switched back on once
    // building and the second update are done.
    setUpdateSimulation(false);
    try {
      // The codebase comes from the jnlp.codebase system property. When that property is absent,
      // getProperty returns null, URL construction throws, and the empty catch leaves the codebase
      // as it was.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); // works with WebStart only
    } catch(Exception exc) {}  // not web start
    // First update, run before any element exists.
    update();
    // createControl must run on the event dispatch thread. When the constructor is already on it,
    // createControl is called directly.
    if (SwingUtilities.isEventDispatchThread()) {
      createControl();
    } else {
      try {
        // invokeAndWait blocks the constructor until createControl has finished, so the component
        // fields are set before addElementsMenuEntries and the second update run.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            createControl();
          }
        });
      } catch(InvocationTargetException exc) {
        exc.printStackTrace();
      } catch(InterruptedException exc) {
        exc.printStackTrace();
      }
    }
    // Runs only after every element has been added by createControl and createControl50.
    addElementsMenuEntries();
    // Second update, run now that the elements exist.
    update();
    // Turns simulation updates back on, ending the window opened before the controls were built.
    setUpdateSimulation(true);

    // Registers a listener for each of the 26 model variables. Each listener gets the action
    // string apply("name") for its own name. The list matches, name for name, the variables
    // handled in read, propagateValues and blockVariable.
    addListener("xmax","apply(\"xmax\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("xIsla","apply(\"xIsla\")");
    addListener("g","apply(\"g\")");
    addListener("xAvion","apply(\"xAvion\")");
    addListener("yAvion","apply(\"yAvion\")");
    addListener("vxAvion","apply(\"vxAvion\")");
    addListener("masaPaquete","apply(\"masaPaquete\")");
    addListener("xPaquete","apply(\"xPaquete\")");
    addListener("yPaquete","apply(\"yPaquete\")");
    addListener("vxPaquete","apply(\"vxPaquete\")");
    addListener("vyPaquete","apply(\"vyPaquete\")");
    addListener("dt","apply(\"dt\")");
    addListener("t","apply(\"t\")");
    addListener("tLanzamiento","apply(\"tLanzamiento\")");
    addListener("friccion","apply(\"friccion\")");
    addListener("friccion_aire","apply(\"friccion_aire\")");
    addListener("lanzamiento","apply(\"lanzamiento\")");
    addListener("verTraza","apply(\"verTraza\")");
    addListener("verVyPaquete","apply(\"verVyPaquete\")");
    addListener("impacto","apply(\"impacto\")");
    addListener("sonidoImpacto","apply(\"sonidoImpacto\")");
    addListener("sonidoCaida","apply(\"sonidoCaida\")");
    addListener("mensaje","apply(\"mensaje\")");
  }

  /**
   * Does nothing. Values reach the model only through read(String) with a variable name.
   */
  public void read() {
  }

  /**
   * Reads a specific variable from the view into the model
   * @param _name the name of the variable
   */
  public void read(String _name) {
    // Uses independent if tests rather than else-if, so every test runs for each call. A name that
    // matches none, including null, changes nothing, because equals on a constant string returns
    // false for null. After the copy, the variable's flag is set back to true, so a variable that
    // blockVariable had frozen is pushed again on the next propagateValues.
    if("xmax".equals(_name)) {
      // Example: if the view holds 2000 for yAvion, read("yAvion") stores 2000.0 in _model.yAvion
      // and re-enables its flag. The other 25 fields are not touched.
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }
    if("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true;
    }
    if("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true;
    }
    if("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true;
    }
    if("xIsla".equals(_name)) {
      _model.xIsla = getDouble("xIsla");
      __xIsla_canBeChanged__ = true;
    }
    if("g".equals(_name)) {
      _model.g = getDouble("g");
      __g_canBeChanged__ = true;
    }
    if("xAvion".equals(_name)) {
      _model.xAvion = getDouble("xAvion");
      __xAvion_canBeChanged__ = true;
    }
    if("yAvion".equals(_name)) {
      _model.yAvion = getDouble("yAvion");
      __yAvion_canBeChanged__ = true;
    }
    if("vxAvion".equals(_name)) {
      _model.vxAvion = getDouble("vxAvion");
      __vxAvion_canBeChanged__ = true;
    }
    if("masaPaquete".equals(_name)) {
      _model.masaPaquete = getDouble("masaPaquete");
      __masaPaquete_canBeChanged__ = true;
    }
    if("xPaquete".equals(_name)) {
      _model.xPaquete = getDouble("xPaquete");
      __xPaquete_canBeChanged__ = true;
    }
    if("yPaquete".equals(_name)) {
      _model.yPaquete = getDouble("yPaquete");
      __yPaquete_canBeChanged__ = true;
    }
    if("vxPaquete".equals(_name)) {
      _model.vxPaquete = getDouble("vxPaquete");
      __vxPaquete_canBeChanged__ = true;
    }
    if("vyPaquete".equals(_name)) {
      _model.vyPaquete = getDouble("vyPaquete");
      __vyPaquete_canBeChanged__ = true;
    }
    if("dt".equals(_name)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    if("t".equals(_name)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if("tLanzamiento".equals(_name)) {
      _model.tLanzamiento = getDouble("tLanzamiento");
      __tLanzamiento_canBeChanged__ = true;
    }
    if("friccion".equals(_name)) {
      _model.friccion = getDouble("friccion");
      __friccion_canBeChanged__ = true;
    }
    // From here the variables are booleans, fetched with getBoolean instead of getDouble.
    // friccion_aire is the variable bound to the friction check box.
    if("friccion_aire".equals(_name)) {
      _model.friccion_aire = getBoolean("friccion_aire");
      __friccion_aire_canBeChanged__ = true;
    }
    if("lanzamiento".equals(_name)) {
      _model.lanzamiento = getBoolean("lanzamiento");
      __lanzamiento_canBeChanged__ = true;
    }
    if("verTraza".equals(_name)) {
      _model.verTraza = getBoolean("verTraza");
      __verTraza_canBeChanged__ = true;
    }
    if("verVyPaquete".equals(_name)) {
      _model.verVyPaquete = getBoolean("verVyPaquete");
      __verVyPaquete_canBeChanged__ = true;
    }
    if("impacto".equals(_name)) {
      _model.impacto = getBoolean("impacto");
      __impacto_canBeChanged__ = true;
    }
    // The sound values are stored as plain objects and cast to AudioClip. A null passes the cast,
    // while an object of another type throws ClassCastException.
    if("sonidoImpacto".equals(_name)) {
      _model.sonidoImpacto = (AudioClip) getObject("sonidoImpacto");
      __sonidoImpacto_canBeChanged__ = true;
    }
    if("sonidoCaida".equals(_name)) {
      _model.sonidoCaida = (AudioClip) getObject("sonidoCaida");
      __sonidoCaida_canBeChanged__ = true;
    }
    // mensaje is the only string variable. Its value is also shown through the TRmessage property
    // of both drawing panels.
    if("mensaje".equals(_name)) {
      _model.mensaje = getString("mensaje");
      __mensaje_canBeChanged__ = true;
    }
  }

  /**
   * Propagates all values from the model to the view.
   */
  @Override
  public void propagateValues() {
    // The play and pause states are pushed on every call, with no flag, because the two-state
    // button is bound to _isPaused.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // Every model variable is pushed only while its flag is true. Example: after
    // blockVariable("t"), propagateValues skips t, so the time field keeps its current value until
    // read("t") or reset sets the flag to true again.
    if(__xmax_canBeChanged__) {
      setValue("xmax",_model.xmax);
    }
    if(__xmin_canBeChanged__) {
      setValue("xmin",_model.xmin);
    }
    if(__ymax_canBeChanged__) {
      setValue("ymax",_model.ymax);
    }
    if(__ymin_canBeChanged__) {
      setValue("ymin",_model.ymin);
    }
    if(__xIsla_canBeChanged__) {
      setValue("xIsla",_model.xIsla);
    }
    if(__g_canBeChanged__) {
      setValue("g",_model.g);
    }
    if(__xAvion_canBeChanged__) {
      setValue("xAvion",_model.xAvion);
    }
    if(__yAvion_canBeChanged__) {
      setValue("yAvion",_model.yAvion);
    }
    if(__vxAvion_canBeChanged__) {
      setValue("vxAvion",_model.vxAvion);
    }
    if(__masaPaquete_canBeChanged__) {
      setValue("masaPaquete",_model.masaPaquete);
    }
    if(__xPaquete_canBeChanged__) {
      setValue("xPaquete",_model.xPaquete);
    }
    if(__yPaquete_canBeChanged__) {
      setValue("yPaquete",_model.yPaquete);
    }
    if(__vxPaquete_canBeChanged__) {
      setValue("vxPaquete",_model.vxPaquete);
    }
    if(__vyPaquete_canBeChanged__) {
      setValue("vyPaquete",_model.vyPaquete);
    }
    if(__dt_canBeChanged__) {
      setValue("dt",_model.dt);
    }
    if(__t_canBeChanged__) {
      setValue("t",_model.t);
    }
    if(__tLanzamiento_canBeChanged__) {
      setValue("tLanzamiento",_model.tLanzamiento);
    }
    if(__friccion_canBeChanged__) {
      setValue("friccion",_model.friccion);
    }
    // Pushes the boolean model fields. The check boxes bound to friccion_aire, verTraza and
    // verVyPaquete, and the elements bound to lanzamiento, take their state from these values.
    if(__friccion_aire_canBeChanged__) {
      setValue("friccion_aire",_model.friccion_aire);
    }
    if(__lanzamiento_canBeChanged__) {
      setValue("lanzamiento",_model.lanzamiento);
    }
    if(__verTraza_canBeChanged__) {
      setValue("verTraza",_model.verTraza);
    }
    if(__verVyPaquete_canBeChanged__) {
      setValue("verVyPaquete",_model.verVyPaquete);
    }
    if(__impacto_canBeChanged__) {
      setValue("impacto",_model.impacto);
    }
    // The clip references are pushed as objects. Nothing here loads or plays them.
    if(__sonidoImpacto_canBeChanged__) {
      setValue("sonidoImpacto",_model.sonidoImpacto);
    }
    if(__sonidoCaida_canBeChanged__) {
      setValue("sonidoCaida",_model.sonidoCaida);
    }
    if(__mensaje_canBeChanged__) {
      setValue("mensaje",_model.mensaje);
    }
  }

  /**
   * Sets to false the flag of the named variable, so propagateValues stops pushing it. Unknown
   * names and null change nothing, and blocking the same name twice has no further effect. Only
   * read(String) for that name, or reset, lifts the block.
   */
  public void blockVariable(String _variable) {
    if("xmax".equals(_variable)) {
      __xmax_canBeChanged__ = false;
    }
    if("xmin".equals(_variable)) {
      __xmin_canBeChanged__ = false;
    }
    if("ymax".equals(_variable)) {
      __ymax_canBeChanged__ = false;
    }
    if("ymin".equals(_variable)) {
      __ymin_canBeChanged__ = false;
    }
    if("xIsla".equals(_variable)) {
      __xIsla_canBeChanged__ = false;
    }
    if("g".equals(_variable)) {
      __g_canBeChanged__ = false;
    }
    if("xAvion".equals(_variable)) {
      __xAvion_canBeChanged__ = false;
    }
    if("yAvion".equals(_variable)) {
      __yAvion_canBeChanged__ = false;
    }
    if("vxAvion".equals(_variable)) {
      __vxAvion_canBeChanged__ = false;
    }
    if("masaPaquete".equals(_variable)) {
      __masaPaquete_canBeChanged__ = false;
    }
    if("xPaquete".equals(_variable)) {
      __xPaquete_canBeChanged__ = false;
    }
    if("yPaquete".equals(_variable)) {
      __yPaquete_canBeChanged__ = false;
    }
    if("vxPaquete".equals(_variable)) {
      __vxPaquete_canBeChanged__ = false;
    }
    if("vyPaquete".equals(_variable)) {
      __vyPaquete_canBeChanged__ = false;
    }
    if("dt".equals(_variable)) {
      __dt_canBeChanged__ = false;
    }
    if("t".equals(_variable)) {
      __t_canBeChanged__ = false;
    }
    if("tLanzamiento".equals(_variable)) {
      __tLanzamiento_canBeChanged__ = false;
    }
    if("friccion".equals(_variable)) {
      __friccion_canBeChanged__ = false;
    }
    if("friccion_aire".equals(_variable)) {
      __friccion_aire_canBeChanged__ = false;
    }
    if("lanzamiento".equals(_variable)) {
      __lanzamiento_canBeChanged__ = false;
    }
    if("verTraza".equals(_variable)) {
      __verTraza_canBeChanged__ = false;
    }
    if("verVyPaquete".equals(_variable)) {
      __verVyPaquete_canBeChanged__ = false;
    }
    if("impacto".equals(_variable)) {
      __impacto_canBeChanged__ = false;
    }
    if("sonidoImpacto".equals(_variable)) {
      __sonidoImpacto_canBeChanged__ = false;
    }
    if("sonidoCaida".equals(_variable)) {
      __sonidoCaida_canBeChanged__ = false;
    }
    if("mensaje".equals(_variable)) {
      __mensaje_canBeChanged__ = false;
    }
  }

  /**
   * Creates the visualization
   */
  private void createControl() {
    // Adds a frame that is never shown, with waitForReset set like the main window. Every element
    // created in this method and in createControl50 gets the same _ejs_SecondAction_ string,
    // updateAfterModelAction().
    addElement(new ControlFrame(),"_TOP_SECRET_")
        .setProperty("waitForReset","true")
        .setProperty("visible","false")
        .setProperty("background","green")
        .setProperty("size","100,100");
    // Main window with a border layout. exit is true and onExit calls the model's _onExit. Every
    // other component is nested under it through the parent property. Each parent is added before
    // the elements that name it, in both this method and createControl50.
    ventana = (Component) addElement(new ControlFrame(),"ventana")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("onExit","_model._onExit()")
        .setProperty("waitForReset","true")
        .setProperty("title","Composición de Movimientos")
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("location","8,0")
        .setProperty("size","800,500")
        .getObject();
    // Top strip in the north of the window. It holds the buttons on its west side and the display
    // options on its east side.
    panelArriba = (JPanel) addElement(new ControlPanel(),"panelArriba")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","north")
        .setProperty("parent","ventana")
        .setProperty("layout","BORDER:0,0")
        .getObject();
    panelArribaIzda = (JPanel) addElement(new ControlPanel(),"panelArribaIzda")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelArriba")
        .setProperty("layout","FLOW:left,0,0")
        .getObject();
    // Each button's action is a string run against the "_model" target registered in the
    // constructor, so the model must define the named method.
    botonReinicio = (JButton) addElement(new ControlButton(),"botonReinicio")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaIzda")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif")
        .setProperty("action","_model._method_for_botonReinicio_action()")
        .setProperty("tooltip","Reinicia la simulación")
        .getObject();
    botonPaso = (JButton) addElement(new ControlButton(),"botonPaso")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaIzda")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif")
        .setProperty("action","_model._method_for_botonPaso_action()")
        .setProperty("tooltip","Avanza un paso de la simulación")
        .getObject();
    // The two-state button is bound to _isPaused, which propagateValues pushes on every call.
    // actionOn and actionOff call different model methods and use the play and pause images.
    botonDosEstados = (JButton) addElement(new ControlTwoStateButton(),"botonDosEstados")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaIzda")
        .setProperty("variable","_isPaused")
        .setProperty("tooltip","Pone en marcha y para la simulación")
        .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
        .setProperty("actionOn","_model._method_for_botonDosEstados_actionOn()")
        .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
        .setProperty("actionOff","_model._method_for_botonDosEstados_actionOff()")
        .getObject();
    // Button that calls the model's launch action. Its position property is center, although its
    // parent uses a flow layout.
    lanzaBoton = (JButton) addElement(new ControlButton(),"lanzaBoton")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelArribaIzda")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/close.gif")
        .setProperty("action","_model._method_for_lanzaBoton_action()")
        .setProperty("font","Dialog,BOLD,12")
        .setProperty("tooltip","Lanza el paquete")
        .getObject();
    panelArribaDcha = (JPanel) addElement(new ControlPanel(),"panelArribaDcha")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","panelArriba")
        .setProperty("layout","FLOW:left")
        .setProperty("background","WHITE")
        .getObject();
    // The check box is bound to friccion_aire, so read("friccion_aire") and propagateValues move
    // its state. It also calls a model action.
    selector_rozamiento = (JCheckBox) addElement(new ControlCheckBox(),"selector_rozamiento")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaDcha")
        .setProperty("variable","friccion_aire")
        .setProperty("text","Fricción")
        .setProperty("action","_model._method_for_selector_rozamiento_action()")
        .setProperty("background","240,255,255,255")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    separador = (JSeparator) addElement(new ControlSeparator(),"separador")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaDcha")
        .setProperty("orientation","VERTICAL")
        .setProperty("visible","true")
        .setProperty("size","3,25")
        .setProperty("background","0,0,100,255")
        .setProperty("foreground","0,0,100,255")
        .getObject();
    etiqueta_Ver = (JLabel) addElement(new ControlLabel(),"etiqueta_Ver")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaDcha")
        .setProperty("text","Ver")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // The two viewing options are bound to verTraza and verVyPaquete. They have no action of their
    // own.
    verTrazaPaquete = (JCheckBox) addElement(new ControlCheckBox(),"verTrazaPaquete")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaDcha")
        .setProperty("variable","verTraza")
        .setProperty("text","trayectoria paquete")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    verVelocidadPaquete = (JCheckBox) addElement(new ControlCheckBox(),"verVelocidadPaquete")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaDcha")
        .setProperty("variable","verVyPaquete")
        .setProperty("text","velocidad paquete")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // Has no bound variable. It only calls one model method when checked and another when
    // unchecked, so its state is not stored in any variable handled by read or propagateValues.
    camaraLenta = (JCheckBox) addElement(new ControlCheckBox(),"camaraLenta")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaDcha")
        .setProperty("text","cámara lenta")
        .setProperty("actionon","_model._method_for_camaraLenta_actionon()")
        .setProperty("actionoff","_model._method_for_camaraLenta_actionoff()")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // The panel starts and stays hidden, because reset sets visible false again. This keeps the
    // sound check box inside it out of sight.
    panelSonido = (JPanel) addElement(new ControlPanel(),"panelSonido")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelArribaDcha")
        .setProperty("layout","border")
        .setProperty("visible","false")
        .getObject();
    // The sound control takes its variable from a model method rather than from a plain variable
    // name.
    sonido = (JCheckBox) addElement(new ControlSound(),"sonido")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelSonido")
        .setProperty("variable","%_model._method_for_sonido_variable()%")
        .setProperty("text","sonido")
        .getObject();
    // Tab titles are given as one comma-separated string with two entries, matching the two
    // drawing panels added to it below.
    panelPestanas = (JTabbedPane) addElement(new ControlTabbedPanel(),"panelPestanas")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","ventana")
        .setProperty("tabTitles","Vista desde la isla,Vista desde el avión")
        .getObject();
    // Autoscale is off in both directions, so the visible region is set only by xmin, xmax, ymin
    // and ymax. Pushing new values for these variables moves or zooms this panel. The xFormat and
    // yFormat patterns label the pointer coordinates, and TRmessage shows mensaje.
    vista_desde_la_isla = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"vista_desde_la_isla")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelPestanas")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","xmin")
        .setProperty("maximumX","xmax")
        .setProperty("minimumY","ymin")
        .setProperty("maximumY","ymax")
        .setProperty("aliasing","false")
        .setProperty("xFormat","x = 0.## m - ")
        .setProperty("yFormat","y = 0.## m")
        .setProperty("TRmessage","%mensaje%")
        .getObject();
    // Background image whose x position and size come from three model methods, so the sky can
    // follow changes to the region the panel shows.
    fondo = (ElementImage) addElement(new ControlImage2D(),"fondo")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_la_isla")
        .setProperty("x","%_model._method_for_fondo_x()%")
        .setProperty("sizeX","%_model._method_for_fondo_sizeX()%")
        .setProperty("sizeY","%_model._method_for_fondo_sizeY()%")
        .setProperty("imageFile","./cielo.jpg")
        .setProperty("elementposition","SOUTH")
        .getObject();
    // Island image placed at xIsla with a fixed size of 150 by 70, using the same SOUTH
    // positioning as the background and the plane.
    isla = (ElementImage) addElement(new ControlImage2D(),"isla")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_la_isla")
        .setProperty("x","xIsla")
        .setProperty("sizeX","150")
        .setProperty("sizeY","70")
        .setProperty("imageFile","./isla.gif")
        .setProperty("elementposition","SOUTH")
        .getObject();
    // Plane image placed at xAvion and yAvion, with a fixed size of 120 by 40.
    avion = (ElementImage) addElement(new ControlImage2D(),"avion")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_la_isla")
        .setProperty("x","xAvion")
        .setProperty("y","yAvion")
        .setProperty("sizeX","120")
        .setProperty("sizeY","40")
        .setProperty("imageFile","./hercules.gif")
        .setProperty("elementposition","SOUTH")
        .getObject();
    // The trail takes the package's position as input, and its active property follows
    // lanzamiento. Its visibility comes from a model method, separate from the verTraza check box
    // binding. norepeat is true.
    trayectoriaPaquete = (ElementTrail) addElement(new ControlTrail2D(),"trayectoriaPaquete")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_la_isla")
        .setProperty("inputX","xPaquete")
        .setProperty("inputY","yPaquete")
        .setProperty("visible","%_model._method_for_trayectoriaPaquete_visible()%")
        .setProperty("active","lanzamiento")
        .setProperty("norepeat","true")
        .getObject();
    // The package image is visible only while lanzamiento is true. It is drawn CENTERED on its
    // point, unlike the SOUTH-positioned background, island and plane.
    paquete = (ElementImage) addElement(new ControlImage2D(),"paquete")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_la_isla")
        .setProperty("x","xPaquete")
        .setProperty("y","yPaquete")
        .setProperty("sizeX","25")
        .setProperty("sizeY","15")
        .setProperty("visible","lanzamiento")
        .setProperty("imageFile","./paquete.gif")
        .setProperty("elementposition","CENTERED")
        .getObject();
    // Arrow from the package's position with sizeX and sizeY set to the velocity components.
    // Example: with vxPaquete 50 and vyPaquete -20, it runs from (xPaquete, yPaquete) to
    // (xPaquete+50, yPaquete-20). Its visibility comes from a model method.
    vPaquete = (ElementArrow) addElement(new ControlArrow2D(),"vPaquete")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_la_isla")
        .setProperty("x","xPaquete")
        .setProperty("y","yPaquete")
        .setProperty("sizeX","vxPaquete")
        .setProperty("sizeY","vyPaquete")
        .setProperty("visible","%_model._method_for_vPaquete_visible()%")
        .setProperty("fillColor","RED")
        .getObject();
    // Second tab. Its x limits come from two model methods, while its y limits are the same ymin
    // and ymax as the first panel. This lets the horizontal window follow a different reference
    // than the fixed island view.
    vista_desde_el_avion = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"vista_desde_el_avion")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelPestanas")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","%_model._method_for_vista_desde_el_avion_minimumX()%")
        .setProperty("maximumX","%_model._method_for_vista_desde_el_avion_maximumX()%")
        .setProperty("minimumY","ymin")
        .setProperty("maximumY","ymax")
        .setProperty("aliasing","false")
        .setProperty("xFormat","x = 0.## m - ")
        .setProperty("yFormat","y = 0.## m")
        .setProperty("TRmessage","%mensaje%")
        .getObject();
    // Background for the second panel, positioned and sized by its own three model methods rather
    // than by those used for fondo.
    fondo2 = (ElementImage) addElement(new ControlImage2D(),"fondo2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_el_avion")
        .setProperty("x","%_model._method_for_fondo2_x()%")
        .setProperty("sizeX","%_model._method_for_fondo2_sizeX()%")
        .setProperty("sizeY","%_model._method_for_fondo2_sizeY()%")
        .setProperty("imageFile","./cielo.jpg")
        .setProperty("elementposition","SOUTH")
        .getObject();
    // Copies of the island and the plane, bound to the same variables and sizes as in the first
    // panel. Both tabs therefore show the same world positions.
    isla2 = (ElementImage) addElement(new ControlImage2D(),"isla2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_el_avion")
        .setProperty("x","xIsla")
        .setProperty("sizeX","150")
        .setProperty("sizeY","70")
        .setProperty("imageFile","./isla.gif")
        .setProperty("elementposition","SOUTH")
        .getObject();
    avion2 = (ElementImage) addElement(new ControlImage2D(),"avion2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_el_avion")
        .setProperty("x","xAvion")
        .setProperty("y","yAvion")
        .setProperty("sizeX","120")
        .setProperty("sizeY","40")
        .setProperty("imageFile","./hercules.gif")
        .setProperty("elementposition","SOUTH")
        .getObject();
    // Package image and velocity arrow for the second panel. They use the same bindings as in the
    // first panel, with the arrow's visibility taken from its own model method.
    paquete2 = (ElementImage) addElement(new ControlImage2D(),"paquete2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_el_avion")
        .setProperty("x","xPaquete")
        .setProperty("y","yPaquete")
        .setProperty("sizeX","25")
        .setProperty("sizeY","15")
        .setProperty("visible","lanzamiento")
        .setProperty("imageFile","./paquete.gif")
        .setProperty("elementposition","CENTERED")
        .getObject();
    vPaquete2 = (ElementArrow) addElement(new ControlArrow2D(),"vPaquete2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_el_avion")
        .setProperty("x","xPaquete")
        .setProperty("y","yPaquete")
        .setProperty("sizeX","vxPaquete")
        .setProperty("sizeY","vyPaquete")
        .setProperty("visible","%_model._method_for_vPaquete2_visible()%")
        .setProperty("fillColor","RED")
        .getObject();
    // Trail for the second panel, fed from the same package position and active under the same
    // lanzamiento condition as the first trail.
    trayectoriaPaquete2 = (ElementTrail) addElement(new ControlTrail2D(),"trayectoriaPaquete2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","vista_desde_el_avion")
        .setProperty("inputX","xPaquete")
        .setProperty("inputY","yPaquete")
        .setProperty("visible","%_model._method_for_trayectoriaPaquete2_visible()%")
        .setProperty("active","lanzamiento")
        .setProperty("norepeat","true")
        .getObject();
    // Bottom strip in the south of the window, with a lowered etched border. Its west, center and
    // east areas hold the plane data, the times, and the distance and gravity.
    panelAbajo = (JPanel) addElement(new ControlPanel(),"panelAbajo")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","south")
        .setProperty("parent","ventana")
        .setProperty("layout","BORDER:0,1")
        .setProperty("borderType","LOWERED_ETCHED")
        .getObject();
    // Each data group pairs a one-column grid of labels on the west with a one-column grid of
    // fields in the center. Row by row, each label sits beside its value.
    panelAbajoIzda = (JPanel) addElement(new ControlPanel(),"panelAbajoIzda")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelAbajo")
        .setProperty("layout","GRID:1,0,0,1")
        .getObject();
    panelAvion = (JPanel) addElement(new ControlPanel(),"panelAvion")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelAbajoIzda")
        .setProperty("layout","BORDER:0,0")
        .getObject();
    panelLabels = (JPanel) addElement(new ControlPanel(),"panelLabels")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelAvion")
        .setProperty("layout","GRID:0,1,0,1")
        .getObject();
    // The label texts end in an equals sign, and each label faces the number field in the same row
    // of the neighbouring grid.
    labelAltura = (JLabel) addElement(new ControlLabel(),"labelAltura")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelLabels")
        .setProperty("text"," Altura avión (m) = ")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    labelVelocidad = (JLabel) addElement(new ControlLabel(),"labelVelocidad")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","north")
        .setProperty("parent","panelLabels")
        .setProperty("text"," Velocidad avión (m/s) = ")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    panelFields = (JPanel) addElement(new ControlPanel(),"panelFields")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelAvion")
        .setProperty("layout","GRID:0,1,0,1")
        .getObject();
    // fieldAltura is editable, so a value typed here can reach yAvion through read("yAvion").
    // Format 0.## shows at most two decimals, so 1234.5 is shown as 1234.5 and 3.14159 as 3.14.
    fieldAltura = (JTextField) addElement(new ControlNumberField(),"fieldAltura")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelFields")
        .setProperty("variable","yAvion")
        .setProperty("format","0.##")
        .setProperty("columns","5")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // Editable field bound to vxAvion with the same 0.## format, so a typed speed can reach the
    // plane's horizontal velocity.
    fieldVelocidad = (JTextField) addElement(new ControlNumberField(),"fieldVelocidad")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelFields")
        .setProperty("variable","vxAvion")
        .setProperty("format","0.##")
        .setProperty("columns","5")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // Center area of the bottom strip. It holds the time labels and fields.
    panelAbajoCentro = (JPanel) addElement(new ControlPanel(),"panelAbajoCentro")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelAbajo")
        .setProperty("layout","border")
        .getObject();
    panelTiempos = (JPanel) addElement(new ControlPanel(),"panelTiempos")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelAbajoCentro")
        .setProperty("layout","border")
        .getObject();
    panelLabels3 = (JPanel) addElement(new ControlPanel(),"panelLabels3")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelTiempos")
        .setProperty("layout","GRID:0,1,0,1")
        .getObject();
    // Labels for the simulation time and the launch duration, in the same order as the two fields
    // in panelFields3.
    labelTiempo = (JLabel) addElement(new ControlLabel(),"labelTiempo")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelLabels3")
        .setProperty("text","Tiempo simulación (s) =")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    labelTiempoLanzamiento = (JLabel) addElement(new ControlLabel(),"labelTiempoLanzamiento")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelLabels3")
        .setProperty("text","Duración del lanzamiento (s) =")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    panelFields3 = (JPanel) addElement(new ControlPanel(),"panelFields3")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelTiempos")
        .setProperty("layout","GRID:0,1,0,1")
        .getObject();
    // Read-only display of t. Format 0.00 always shows two decimals, so 2.5 is shown as 2.50.
    fieldTiempo = (JTextField) addElement(new ControlNumberField(),"fieldTiempo")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelFields3")
        .setProperty("variable","t")
        .setProperty("format","0.00")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // Read-only display of tLanzamiento, with the same two-decimal format as the time field.
    fieldTiempoLanzamiento = (JTextField) addElement(new ControlNumberField(),"fieldTiempoLanzamiento")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelFields3")
        .setProperty("variable","tLanzamiento")
        .setProperty("format","0.00")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // Builds the rest of the interface. It must come after panelAbajo exists, because
    // panelAbajoDcha names it as parent.
    createControl50();
  }

  /**
   * Second half of the element construction, called only at the end of createControl on the same
   * thread. It builds the east part of the bottom strip: the distance and gravity labels and
   * fields.
   */
  private void createControl50() {
    panelAbajoDcha = (JPanel) addElement(new ControlPanel(),"panelAbajoDcha")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","panelAbajo")
        .setProperty("layout","GRID:1,0,0,1")
        .getObject();
    // Data panel with a border layout. Its west side holds the labels and its center holds the
    // fields.
    panelDatos = (JPanel) addElement(new ControlPanel(),"panelDatos")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","panelAbajoDcha")
        .setProperty("layout","BORDER:0,0")
        .getObject();
    panelLabels2 = (JPanel) addElement(new ControlPanel(),"panelLabels2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelDatos")
        .setProperty("layout","GRID:0,1,0,1")
        .getObject();
    // Labels for the distance and gravity values, in the same order as the two fields in
    // panelFields2.
    labelDistancia = (JLabel) addElement(new ControlLabel(),"labelDistancia")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelLabels2")
        .setProperty("text","Distancia a isla (m) =")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    labelGravedad = (JLabel) addElement(new ControlLabel(),"labelGravedad")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","panelLabels2")
        .setProperty("text","Gravedad (m/s^2) =")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    panelFields2 = (JPanel) addElement(new ControlPanel(),"panelFields2")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelDatos")
        .setProperty("layout","GRID:0,1,0,1")
        .getObject();
    // Read-only distance field whose variable comes from a model method. Format 0.00 shows, for
    // example, 125.3 as 125.30.
    fieldDistancia = (JTextField) addElement(new ControlNumberField(),"fieldDistancia")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelFields2")
        .setProperty("variable","%_model._method_for_fieldDistancia_variable()%")
        .setProperty("format","0.00")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("size","100,30")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
    // Read-only field bound to g. Format 0.## drops trailing zeros, so 9.80 is shown as 9.8 and
    // 9.81 as 9.81.
    fieldGravedad = (JTextField) addElement(new ControlNumberField(),"fieldGravedad")

        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","panelFields2")
        .setProperty("variable","g")
        .setProperty("format","0.##")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("size","100,30")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
        .getObject();
  }

  /**
   * Resets the visualization to start a new simulation
   */
  @Override
  public void reset() {
    // ventana
    getElement("ventana")
        .setProperty("title","Composición de Movimientos")
        .setProperty("visible","true");
    // panelArriba
    getElement("panelArriba")
      ;
    // panelArribaIzda
    getElement("panelArribaIzda");
    // botonReinicio
    getElement("botonReinicio")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif")
        .setProperty("tooltip","Reinicia la simulación");
    // botonPaso
    getElement("botonPaso")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif")
        .setProperty("tooltip","Avanza un paso de la simulación");
    // botonDosEstados
    getElement("botonDosEstados")
        .setProperty("tooltip","Pone en marcha y para la simulación")
        .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
        .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
      ;
    // lanzaBoton
    getElement("lanzaBoton")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/close.gif")
        .setProperty("font","Dialog,BOLD,12")
        .setProperty("tooltip","Lanza el paquete");
    // panelArribaDcha
    getElement("panelArribaDcha")
        .setProperty("background","WHITE")
      ;
    // selector_rozamiento
    getElement("selector_rozamiento")
        .setProperty("text","Fricción")
        .setProperty("background","240,255,255,255")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // separador
    getElement("separador")
        .setProperty("orientation","VERTICAL")
        .setProperty("visible","true")
        .setProperty("size","3,25")
        .setProperty("background","0,0,100,255")
        .setProperty("foreground","0,0,100,255")
      ;
    // etiqueta_Ver
    getElement("etiqueta_Ver")
        .setProperty("text","Ver")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // verTrazaPaquete
    getElement("verTrazaPaquete")
        .setProperty("text","trayectoria paquete")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // verVelocidadPaquete
    getElement("verVelocidadPaquete")
        .setProperty("text","velocidad paquete")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // camaraLenta
    getElement("camaraLenta")
        .setProperty("text","cámara lenta")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // panelSonido
    getElement("panelSonido")
        .setProperty("visible","false")
      ;
    // sonido
    getElement("sonido")
        .setProperty("text","sonido")
      ;
    // panelPestanas
    getElement("panelPestanas")
        .setProperty("tabTitles","Vista desde la isla,Vista desde el avión")
      ;
    // vista_desde_la_isla
    getElement("vista_desde_la_isla")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("aliasing","false")
        .setProperty("xFormat","x = 0.## m - ")
        .setProperty("yFormat","y = 0.## m")
      ;
    // fondo
    getElement("fondo")
        .setProperty("imageFile","./cielo.jpg")
        .setProperty("elementposition","SOUTH")
      ;
    // isla
    getElement("isla")
        .setProperty("sizeX","150")
        .setProperty("sizeY","70")
        .setProperty("imageFile","./isla.gif")
        .setProperty("elementposition","SOUTH")
      ;
    // avion
    getElement("avion")
        .setProperty("sizeX","120")
        .setProperty("sizeY","40")
        .setProperty("imageFile","./hercules.gif")
        .setProperty("elementposition","SOUTH")
      ;
    // trayectoriaPaquete
    getElement("trayectoriaPaquete")
        .setProperty("norepeat","true")
      ;
    // paquete
    getElement("paquete")
        .setProperty("sizeX","25")
        .setProperty("sizeY","15")
        .setProperty("imageFile","./paquete.gif")
        .setProperty("elementposition","CENTERED")
      ;
    // vPaquete
    getElement("vPaquete")
        .setProperty("fillColor","RED")
      ;
    // vista_desde_el_avion
    getElement("vista_desde_el_avion")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("aliasing","false")
        .setProperty("xFormat","x = 0.## m - ")
        .setProperty("yFormat","y = 0.## m")
      ;
    // fondo2
    getElement("fondo2")
        .setProperty("imageFile","./cielo.jpg")
        .setProperty("elementposition","SOUTH")
      ;
    // isla2
    getElement("isla2")
        .setProperty("sizeX","150")
        .setProperty("sizeY","70")
        .setProperty("imageFile","./isla.gif")
        .setProperty("elementposition","SOUTH")
      ;
    // avion2
    getElement("avion2")
        .setProperty("sizeX","120")
        .setProperty("sizeY","40")
        .setProperty("imageFile","./hercules.gif")
        .setProperty("elementposition","SOUTH")
      ;
    // paquete2
    getElement("paquete2")
        .setProperty("sizeX","25")
        .setProperty("sizeY","15")
        .setProperty("imageFile","./paquete.gif")
        .setProperty("elementposition","CENTERED")
      ;
    // vPaquete2
    getElement("vPaquete2")
        .setProperty("fillColor","RED")
      ;
    // trayectoriaPaquete2
    getElement("trayectoriaPaquete2")
        .setProperty("norepeat","true")
      ;
    // panelAbajo
    getElement("panelAbajo")
        .setProperty("borderType","LOWERED_ETCHED")
      ;
    // panelAbajoIzda
    getElement("panelAbajoIzda");
    // panelAvion
    getElement("panelAvion")
      ;
    // panelLabels
    getElement("panelLabels")
      ;
    // labelAltura
    getElement("labelAltura")
        .setProperty("text"," Altura avión (m) = ")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // labelVelocidad
    getElement("labelVelocidad")
        .setProperty("text"," Velocidad avión (m/s) = ")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // panelFields
    getElement("panelFields");
    // fieldAltura
    getElement("fieldAltura")
        .setProperty("format","0.##")
        .setProperty("columns","5")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // fieldVelocidad
    getElement("fieldVelocidad")
        .setProperty("format","0.##")
        .setProperty("columns","5")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // panelAbajoCentro
    getElement("panelAbajoCentro")
      ;
    // panelTiempos
    getElement("panelTiempos")
      ;
    // panelLabels3
    getElement("panelLabels3")
      ;
    // labelTiempo
    getElement("labelTiempo")
        .setProperty("text","Tiempo simulación (s) =")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // labelTiempoLanzamiento
    getElement("labelTiempoLanzamiento")
        .setProperty("text","Duración del lanzamiento (s) =")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // panelFields3
    getElement("panelFields3")
      ;
    // fieldTiempo
    getElement("fieldTiempo")
        .setProperty("format","0.00")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // fieldTiempoLanzamiento
    getElement("fieldTiempoLanzamiento")
        .setProperty("format","0.00")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // panelAbajoDcha
    getElement("panelAbajoDcha")
      ;
    // panelDatos
    getElement("panelDatos")
      ;
    // panelLabels2
    getElement("panelLabels2")
      ;
    // labelDistancia
    getElement("labelDistancia")
        .setProperty("text","Distancia a isla (m) =")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // labelGravedad
    getElement("labelGravedad")
        .setProperty("text","Gravedad (m/s^2) =")
        .setProperty("alignment","RIGHT")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // panelFields2
    getElement("panelFields2")
      ;
    // fieldDistancia
    getElement("fieldDistancia")
        .setProperty("format","0.00")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("size","100,30")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // fieldGravedad
    getElement("fieldGravedad")
        .setProperty("format","0.##")
        .setProperty("editable","false")
        .setProperty("columns","5")
        .setProperty("size","100,30")
        .setProperty("background","LIGHTGRAY")
        .setProperty("foreground","0,0,100,255")
        .setProperty("font","Arial,PLAIN,17")
      ;
    // variables
    __xmax_canBeChanged__ = true;
    // reset re-applies only the constant-valued properties set in createControl and
    // createControl50, such as texts, fonts, colors, images and formats. Bindings to variables,
    // parents, actions, positions, and the window's size and location are left as they are. The
    // bare getElement calls for plain panels set nothing. Every flag is then set back to true, so
    // the next propagateValues pushes all model variables again, including any blocked before the
    // reset.
    __xmin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __xIsla_canBeChanged__ = true;
    __g_canBeChanged__ = true;
    __xAvion_canBeChanged__ = true;
    __yAvion_canBeChanged__ = true;
    __vxAvion_canBeChanged__ = true;
    __masaPaquete_canBeChanged__ = true;
    __xPaquete_canBeChanged__ = true;
    __yPaquete_canBeChanged__ = true;
    __vxPaquete_canBeChanged__ = true;
    __vyPaquete_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __tLanzamiento_canBeChanged__ = true;
    __friccion_canBeChanged__ = true;
    __friccion_aire_canBeChanged__ = true;
    __lanzamiento_canBeChanged__ = true;
    __verTraza_canBeChanged__ = true;
    __verVyPaquete_canBeChanged__ = true;
    __impacto_canBeChanged__ = true;
    __sonidoImpacto_canBeChanged__ = true;
    __sonidoCaida_canBeChanged__ = true;
    __mensaje_canBeChanged__ = true;

    // The superclass reset runs last, after the properties are restored and every block has been
    // cleared.
    super.reset();
  }

}
