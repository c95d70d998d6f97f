/*
 * Simulates a plane flying level at constant speed that drops a package, which then falls under
 * gravity with optional linear air drag until it lands or the plane reaches the right edge. All
 * state lives in public fields that the simulation and the view read and write. The simulation
 * object drives the model through the reset, initialize and step methods, and the view queries the
 * _method_for_ callbacks. Two update paths exist. The default one integrates seven fields as an
 * ODE through an event solver (RK4 unless changed), copying fields into its state array before
 * each step and back out after. Two state events, "Impacto" and "Fin simulación", end the
 * package's flight and mark the end of the run; a disabled hand-written update, _evolution1,
 * covers the same motion.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.GeneralStateEvent;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.RK4;
import org.opensourcephysics.tools.ResourceLoader;

/**
  * This class provides the model functionality of the simulation 
  */
public class Avion_jmz extends Model  {
  
  /** 
    * Public constructor
    */
  public Avion_jmz () { this(null,null,null,null,null,false); }

  /** 
    * Public constructor
    */
  public Avion_jmz (String[] _arguments) { this(null,null,null,null,_arguments,true); }

  /** 
    * Public constructor
    */
  public Avion_jmz (String _modelName, Frame _frame, URL _codeBase, LauncherApplet _applet, String[] _arguments, boolean _visible) {
    __theArguments = _arguments; 
    __theApplet = _applet;
    NumberFormat numberFormat = NumberFormat.getInstance();
    if( numberFormat instanceof DecimalFormat) {
      ((DecimalFormat)numberFormat).getDecimalFormatSymbols().setDecimalSeparator('.');
    }
    // The simulation builds the view, so _view can only be fetched from it after this line.
    _simulation = new Avion_jmzSimulation(this,_modelName,_frame,_codeBase,_visible);
    _view = (Avion_jmzView) _simulation.getView();
    // Arguments are processed only once model, simulation and view all exist.
    _simulation.processArguments(_arguments);
  }

  /** 
    * Returns a reference to the simulation object
    */
  public Simulation _getSimulation () { return _simulation; }

  /** 
    * Returns a reference to the view object
    */
  public View _getView () { return _view; }

  /**
    * Returns the set of resources used by the model
    */
  public Set<String> _getClassEjsResources () { return Avion_jmz._getEjsResources(); }

  /**
    * Returns the path of the EJS model file
    */
  public String _getClassEjsModel()  { return Avion_jmz._getEjsModel(); }

  /**
    * Returns the model directory
    */
  public String _getClassModelDirectory()  { return Avion_jmz._getModelDirectory(); }

  /*
   * Method for initializing the model. It calls the _common_initialization method followed by the appropriate model constructor
   */
  public static JComponent getModelPane(String[] args,JFrame frame) {
    // Initialization runs first so the look and feel and library path are in place before any
    // component is built; the pane is the view component named "ventana".
    if (!_common_initialization(args)) return null;
    return (JComponent) (new Avion_jmz("ventana",frame,null,null,args,true)._getView().getComponent("ventana"));
  }

  /*
   * Method for initializing the model. It calls the _common_initialization method followed by the appropriate model constructor
   */
  public static void main (String[] args) {
    if (!_common_initialization(args)) {
      // In launcher mode a failed initialization returns instead of exiting, so the hosting
      // launcher keeps running.
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new Avion_jmz(args);
  }
 
  /**
    * Returns an existing PrivateOde object by its internal name
    */
  public EJSODE _getODE (String odeName) {
    try {
      // Hashtable.get throws on a null name; the catch turns that into null, and unknown names
      // give null directly.
      return _privateOdesList.get(odeName);
    } catch (Exception exc) {
      return null;
    }
  }

  /**
    * Returns an existing  ODEInterpolatorEventSolver by an internal name of the appropriate ODE object
    */
  public ODEInterpolatorEventSolver _getEventSolver (String odeName) {
    try {
      // An unknown name makes get return null and the chained call throw; the catch returns null
      // instead.
      return _privateOdesList.get(odeName).getEventSolver();
    } catch (Exception exc) {
      return null;
    }
  }

  /**
    * Modifies the solver class of the ODE object with the the specified name
    */
  public void _setSolverClass (String odeName, Class<?> solverClass) {
    try {
      // An unknown name ends in an exception that is only reported on stderr, never propagated.
      _privateOdesList.get(odeName).setSolverClass(solverClass);
    } catch (Exception exc) {
      System.err.println ("There is no ODE with this name "+odeName);
    }
  }

  /**
    * Returns the init command for an external application (none for this model)
    */
  public String _externalInitCommand (String array) { return null; }

  /**
    * Inputs variables from an external application
    */
  public void _externalSetValues(boolean sendVal, ExternalApp _externalApp) {
  }

  /**
    * Outputs variables to an external application
    */
  public void _externalGetValues(boolean sendVal, ExternalApp _externalApp) {
  }

  /**
   * Assigned by the constructor; null until then.
   */
  public Avion_jmzSimulation _simulation = null;
  public Avion_jmzView _view = null;
  public Avion_jmz _model = this;

  
  ///////////////////////////////////////////////
  // Translator and HTML Pages Information Utilities
  ///////////////////////////////////////////////
  static { __translatorUtil = new TranslatorUtil(); }
  /**
   * Static, so all instances share it; each key maps to its set of pages, one per locale.
   */
  static private Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();
  static public void _addHtmlPageInfo (String key, String localeName, String htmlPageResource, String htmlPageTitle) {
    // The set for a key is created lazily on first use.
    Set<HtmlPageInfo> set = __htmlPagesMap.get(key);
    if (set==null) {
      set = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(key,set);
    }
    LocaleItem locale = LocaleItem.getLocaleItem(localeName);
    // Pages whose locale name yields no LocaleItem are dropped.
    if (locale != null) set.add(new HtmlPageInfo(locale,htmlPageResource,htmlPageTitle));
  }
  /**
   * Returns the page for the exact locale if present, else the one whose locale is the default
   * item, else null (also null for an unknown key).
   */
  static public HtmlPageInfo _getHtmlPageClassInfo (String key, LocaleItem locale) {
    Set<HtmlPageInfo> set = __htmlPagesMap.get(key);
    if (set==null) return null;
    HtmlPageInfo defaultPageInfo=null;
    for (HtmlPageInfo htmlInfo : set) {
      if (htmlInfo.getLocaleItem().isDefaultItem()) defaultPageInfo=htmlInfo;
      // An exact match returns at once, even before any default has been seen.
      if (htmlInfo.getLocaleItem().equals(locale)) return htmlInfo;
    }
    return defaultPageInfo;  
  }
  public HtmlPageInfo _getHtmlPageInfo (String key, LocaleItem locale) {
    return _getHtmlPageClassInfo(key,locale);
  }
  //-----------------------------------------------------------

  public static String _getEjsModel  () { return "/users/murcia/alquibla/Avion_jmz.xml"; };
  /**
   * Relative path without a leading slash; it is also added as a resource search path during
   * initialization.
   */
  public static String _getModelDirectory  () { return "users/murcia/alquibla/"; };
  public static Dimension _getEjsAppletDimension ()  { return new Dimension (800, 523); }
  /**
   * A new set is built on every call, so callers get their own copy to change.
   */
  public static Set<String> _getEjsResources()  {
    Set<String> resources = new HashSet<String>();
    resources.add("/users/murcia/alquibla/paquete.gif");
    resources.add("/users/murcia/alquibla/hercules.gif");
    resources.add("/users/murcia/alquibla/cielo.jpg");
    resources.add("/users/murcia/alquibla/isla.gif");
    return resources;
  }


  /**
    * Initializes the model, setting the look and feel. This method
    * is called from both main and getModelPane
    */
  public static boolean _common_initialization (String[] _arguments) {
    String _myLookAndFeel = null;
    boolean _decorated = true;
    if (_arguments!=null) { // collect arguments
      for (int _i=0;_i<_arguments.length;_i++) {
        // The argument after -_lookAndFeel is consumed as its value by pre-incrementing the index;
        // later decoration flags override earlier ones.
        if (_arguments[_i].equals("-_lookAndFeel")) _myLookAndFeel = _arguments[++_i];
        else if (_arguments[_i].equals("-_decorateWindows")) _decorated = true;
        else if (_arguments[_i].equals("-_doNotDecorateWindows")) _decorated = false;
       }
    }
    // Decoration flags alone change nothing; they only matter together with a named look and feel.
    if (_myLookAndFeel!=null) { // set laf
      OSPRuntime.setLookAndFeel(_decorated,_myLookAndFeel);
    }
    ResourceLoader.addSearchPath("users/murcia/alquibla/");
    boolean _use_smart_library = false;
    try {
      // System.getProperty may throw a SecurityException in restricted environments; the catch
      // then falls back to the default path below.
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/Aplicaciones/EJS_4.3.1/bin/config/");
        _use_smart_library = true;
      }
    } catch (Exception exc) { _use_smart_library = false; }
    try { // capture default screen passed as a property
      // With no "screen" property parseInt gets null and throws; the exception is swallowed and
      // the default screen is left unchanged.
      int _default_screen = Integer.parseInt(System.getProperty("screen"));
      EjsControl.setDefaultScreen(_default_screen);
    } catch (Exception exc) { }
    // Either way the library path ends up set; the flag only records whether the property branch
    // already did it.
    if (!_use_smart_library) Simulation.setPathToLibrary("C:/Aplicaciones/EJS_4.3.1/bin/config/");
    return true;
  }

  /**
   * One model step per display refresh.
   */
  public int _getPreferredStepsPerDisplay() { return 1; }

  /**
    * Resets the model to initial values
    */
  public void _resetModel() {
    // Restores every field to the same values as the field initializers; only the ODE page and its
    // two events start enabled.
    _isEnabled_evolution1 = false;
    _isEnabled_evolution2 = true;
    _isEnabled_evolution2_Event1 = true;
    _isEnabled_evolution2_Event2 = true;
    xmax = 1000.;
    xmin = 0.;
    ymax = 500.;
    ymin =  0.;
    xIsla = 800.0;
    g = 9.8;
    xAvion = 0.;
    yAvion = 420.;
    vxAvion = 50.;
    masaPaquete = 10.0;
    // The package starts at the plane's position and speed, so before launch it sits on the plane.
    xPaquete = xAvion;
    yPaquete = yAvion;
    vxPaquete = vxAvion;
    vyPaquete = 0.;
    dt = 0.05;
    t = 0.;
    tLanzamiento = 0.0;
    friccion = 0.0;
    friccion_aire=false;
    lanzamiento = false;
    verTraza = true;
    verVyPaquete = false;
    impacto = false;
    sonidoImpacto = null;
    sonidoCaida = null;
    mensaje = "";
    // A fresh ODE object re-registers itself under "Evolución", replacing the previous entry in
    // _privateOdesList.
    _ODEi_evolution2 = new _ODE_evolution2(); // creates the PrivateODE object
  }

  public void _initializeSolvers() {
    // Covers every registered ODE; here that is only the "Evolución" one.
    for (EJSODE ode : _privateOdesList.values()) ode.initializeSolver();
  }

  public void _initializeModel() {
    _initializeSolvers();
  }

  public void _resetSolvers() {
    // Forces the event solver to reinitialize on its next step, then lets external applications
    // reset their initial conditions.
    _ODEi_evolution2.resetSolver();
    _external.resetIC();
  }

  public void _stepModel() {
    // If both pages were enabled, _evolution1 would run first, and the ODE step would pick up its
    // changes because __pushState reads the fields.
    if (_isEnabled_evolution1) _evolution1();
    if (_isEnabled_evolution2) _ODEi_evolution2.step();
  }

  public void _updateModel() {
  }

  public void _freeMemory() {
    _ODEi_evolution2 = null;
    System.gc();
  }

  /**
    * Evolution 1
    */
  public void _evolution1() {
    // Explicit update: with the defaults the plane moves 50*0.05 = 2.5 units per step.
    xAvion += vxAvion*dt;
    if (lanzamiento) {
      // Impact threshold is one fiftieth of the vertical range, (500-0)/50 = 10 units; after
      // impact the package freezes while the plane keeps flying.
      if (yPaquete<=(ymax-ymin)/50) {
        impacto = true;
        if (sonidoCaida!=null) sonidoCaida.stop();
        if (sonidoImpacto!=null) sonidoImpacto.play();
      }
      if (!impacto) {
        xPaquete += vxPaquete*dt;
        // Vertical velocity is updated before the position that uses it.
        vyPaquete -= g*dt;
        yPaquete += vyPaquete*dt-g*dt*dt/2;
        tLanzamiento+=dt;
      }
    }
    t += dt;
 		// With the defaults the plane reaches xmax = 1000 after 400 steps (t = 20), and the model
 		// is reset.
 		if (xAvion>=xmax){
		  mensaje = "Fin de la simulación";
      if (sonidoCaida!=null) sonidoCaida.stop();
      _reset();
    }
	}

  /**
    * Evolution 2, solved as an ODE
    */
  private class _ODE_evolution2 implements EJSODE {
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    /**
     * Seven entries in the fixed order xAvion, xPaquete, vxPaquete, yPaquete, vyPaquete,
     * tLanzamiento, t. __pushState, __privateStep, getRate and both event classes all rely on this
     * order.
     */
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    /**
     * The first step calls initializeSolver; __mustReinitialize is raised whenever a field differs
     * from its cached state entry.
     */
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustReinitialize = true;
    _ODE_evolution2 () {
      // RK4 is the default solver; registering under "Evolución" is what lets _getODE and
      // _setSolverClass find this object.
      __solverClass = RK4.class;
      __instantiateSolver();
      _privateOdesList.put("Evolución",this);
    }
    // EventSolver access methods
    public ODEInterpolatorEventSolver getEventSolver () { return __eventSolver; }
    public void setSolverClass (Class<?> solverClass) { 
      __solverClass = solverClass;
      __instantiateSolver(); 
    }
    private void __instantiateSolver () {
      // The new array starts at zero, so any nonzero field makes __pushState request a
      // reinitialization.
      __state = new double[7];
      __pushState();
      try { 
        // The solver class must declare a constructor taking an ODE; on failure the trace is
        // printed and __solver keeps its previous value.
        __solver = (ODESolverInterpolator)__solverClass.getDeclaredConstructor(ODE.class).newInstance(this); 
      } catch (Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      // A replaced solver needs a full initializeSolver on the next step.
      __mustInitialize = true;
    }
    // EJSODE method
    public void setEnabled (boolean isEnabled) { __isEnabled = isEnabled; }
    public double getIndependentVariableValue () { return __eventSolver.getIndependentVariableValue(); }
    public double getInternalStepSize () { return __eventSolver.getSolver().getInternalStepSize(); }
    /**
     * Rebuilds the event list from the current enable flags, which is why _setPageEnabled calls
     * this after toggling an event.
     */
    public void initializeSolver () {
      __pushState();
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps (10000);
      // Reset the event list
      __eventSolver.removeAllEvents();
      if (_isEnabled_evolution2_Event1) __eventSolver.addEvent(new _ODE_evolution2_Event1());
      if (_isEnabled_evolution2_Event2) __eventSolver.addEvent(new _ODE_evolution2_Event2());
      __eventSolver.setEstimateFirstStep (false);
      __eventSolver.setEnableExceptions (false);
      // Both tolerances are set to 0.001.
      __eventSolver.setTolerances (0.001, 0.001);
      __mustReinitialize = true;
      __mustInitialize = false;
    }
  
    /**
     * Compares each field with its cached entry and copies it in. Any outside change, such as the
     * launch button moving the package, makes the next step reinitialize instead of continuing
     * from stale solver data.
     */
    private void __pushState () { // also sets flag for reinitialize
      int index = 0;
      if (__state[index]!=xAvion) __mustReinitialize = true;
      __state[index++] = xAvion;
      if (__state[index]!=xPaquete) __mustReinitialize = true;
      __state[index++] = xPaquete;
      if (__state[index]!=vxPaquete) __mustReinitialize = true;
      __state[index++] = vxPaquete;
      if (__state[index]!=yPaquete) __mustReinitialize = true;
      __state[index++] = yPaquete;
      if (__state[index]!=vyPaquete) __mustReinitialize = true;
      __state[index++] = vyPaquete;
      if (__state[index]!=tLanzamiento) __mustReinitialize = true;
      __state[index++] = tLanzamiento;
      if (__state[index]!=t) __mustReinitialize = true;
      __state[index++] = t;
    }
  
    public void resetSolver () { 
      __mustReinitialize = true; 
    }
  

    private void __errorAction () {
      // Once the user chose to continue, later errors are skipped without asking.
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int usersChoice = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),
		  Simulation.getEjsString("ODEError.Continue"), Simulation.getEjsString("Error"), JOptionPane.YES_NO_CANCEL_OPTION);
      // Yes ignores all further errors, Cancel pauses the simulation, and No carries on but asks
      // again at the next error.
      if (usersChoice==JOptionPane.YES_OPTION) {
        __ignoreErrors = true;
      } else if (usersChoice==JOptionPane.CANCEL_OPTION) {
        _pause(); // good chance to stop
      }
    }
    public double step () { return __privateStep(false); }
    public double solverStep () { return __privateStep(true); }
    
    private double __privateStep (boolean doSolverStep) {
      if (!__isEnabled) return 0;
      if (__mustInitialize) initializeSolver();
      // Step size, limits and tolerances are reapplied on every step, so a change to dt takes
      // effect on the next step.
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps (10000);
      __eventSolver.setTolerances (0.001, 0.001);
      __pushState();
      if (__mustReinitialize) {
        // Reinitialization happens only after outside field changes or a resetSolver request.
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      // doSolverStep selects maxStep instead of a regular step of size dt.
      double finalTime = doSolverStep? __eventSolver.maxStep() : __eventSolver.step();
      int index = 0;
      // Results are copied back into the fields in the same order they were pushed.
      xAvion = __state[index++];
      xPaquete = __state[index++];
      vxPaquete = __state[index++];
      yPaquete = __state[index++];
      vyPaquete = __state[index++];
      tLanzamiento = __state[index++];
      t = __state[index++];
      // A NaN final time marks a solver failure; the error dialog comes after the state has been
      // copied back.
      if (Double.isNaN(finalTime)) __errorAction();
      return finalTime;
    }
    public double[] getState () { return __state; }
    /**
     * The local variables shadow the fields. Velocities come from the state being integrated,
     * while flags and parameters come from the fields. Example: in flight with friccion 1,
     * masaPaquete 10 and vyPaquete -20, the vertical rate is -9.8 - 1*(-20)/10 = -7.8.
     */
    public void getRate (final double[] _odeState, double[] _odeRate) {
      _odeRate[_odeRate.length-1] = 0;
      int index = -1;
      double xAvion = _odeState[++index];
      double xPaquete = _odeState[++index];
      double vxPaquete = _odeState[++index];
      double yPaquete = _odeState[++index];
      double vyPaquete = _odeState[++index];
      double tLanzamiento = _odeState[++index];
      double t = _odeState[++index];
      // Before launch or after impact every package derivative is zero, so the package stays put
      // while the plane and t still advance.
      boolean packageInFlight = lanzamiento&&!impacto; // the package only moves between launch and impact
      index = 0;
      _odeRate[index++] = vxAvion;
      _odeRate[index++] = packageInFlight? vxPaquete : 0.0;
      _odeRate[index++] = packageInFlight? -(friccion)*vxPaquete/(masaPaquete) : 0.0;
      _odeRate[index++] = packageInFlight? vyPaquete : 0.0;
      _odeRate[index++] = packageInFlight? -(g)-(friccion)*vyPaquete/(masaPaquete) : 0.0;
      // tLanzamiento grows only while the package is in flight.
      _odeRate[index++] = packageInFlight? 1 : 0.0;
      _odeRate[index++] = 1;
    }
  
    /** Implements the code associated with the "Impacto" event  */
    private class _ODE_evolution2_Event1 implements GeneralStateEvent {
      public int getTypeOfEvent() { return 0; }
      public int getRootFindingMethod() { return 0; }
      public int getMaxIterations() { return 100; }
      public String toString() { return "Impacto"; }
      public double getTolerance() { return 0.001; }
      /**
       * Returns 1 before launch, so no crossing can occur then. After launch it returns the height
       * above the 10-unit threshold, whose zero crossing marks the impact.
       */
      public double evaluate (final double[] _odeState) {
        int index = 0;
        double xAvion = _odeState[index++];
        double xPaquete = _odeState[index++];
        double vxPaquete = _odeState[index++];
        double yPaquete = _odeState[index++];
        double vyPaquete = _odeState[index++];
        double tLanzamiento = _odeState[index++];
        double t = _odeState[index++];
    		if (!lanzamiento) return 1;
    		return  yPaquete - (ymax-ymin)/50;
      }
      /**
       * State is copied into the fields so the action sees values at the event time, then copied
       * back so its changes enter the integration; the action's result is handed back to the event
       * solver.
       */
      public boolean action() { 
        int index = 0;
        xAvion = __state[index++];
        xPaquete = __state[index++];
        vxPaquete = __state[index++];
        yPaquete = __state[index++];
        vyPaquete = __state[index++];
        tLanzamiento = __state[index++];
        t = __state[index++];
        boolean reinit = userDefinedAction(); // this is the custom action for the 'Impacto' event
        index = 0;
        __state[index++] = xAvion;
        __state[index++] = xPaquete;
        __state[index++] = vxPaquete;
        __state[index++] = yPaquete;
        __state[index++] = vyPaquete;
        __state[index++] = tLanzamiento;
        __state[index++] = t;
        return reinit;
      }

      private boolean userDefinedAction() {
        // Setting impacto freezes the package through getRate's packageInFlight test.
        impacto = true;
        if (sonidoCaida!=null) sonidoCaida.stop();
        if (sonidoImpacto!=null) sonidoImpacto.play();
        return true;
      }
    } 
  
    /** Implements the code associated with the "Fin simulación" event  */
    private class _ODE_evolution2_Event2 implements GeneralStateEvent {
      public int getTypeOfEvent() { return 0; }
      public int getRootFindingMethod() { return 0; }
      public int getMaxIterations() { return 100; }
      public String toString() { return "Fin simulación"; }
      public double getTolerance() { return 0.001; }
      public double evaluate (final double[] _odeState) {
        int index = 0;
        double xAvion = _odeState[index++];
        double xPaquete = _odeState[index++];
        double vxPaquete = _odeState[index++];
        double yPaquete = _odeState[index++];
        double vyPaquete = _odeState[index++];
        double tLanzamiento = _odeState[index++];
        double t = _odeState[index++];
        // Positive while the plane is left of xmax; with the defaults it crosses zero at xAvion =
        // 1000, t = 20.
        return  xmax - xAvion;
      }
      public boolean action() { 
        int index = 0;
        xAvion = __state[index++];
        xPaquete = __state[index++];
        vxPaquete = __state[index++];
        yPaquete = __state[index++];
        vyPaquete = __state[index++];
        tLanzamiento = __state[index++];
        t = __state[index++];
        boolean reinit = userDefinedAction(); // this is the custom action for the 'Fin simulación' event
        index = 0;
        __state[index++] = xAvion;
        __state[index++] = xPaquete;
        __state[index++] = vxPaquete;
        __state[index++] = yPaquete;
        __state[index++] = vyPaquete;
        __state[index++] = tLanzamiento;
        __state[index++] = t;
        return reinit;
      }

      private boolean userDefinedAction() {
        // Unlike _evolution1, this event only sets the message and stops the falling sound; it
        // does not reset the model.
        mensaje = "Fin de la simulación";
        if (sonidoCaida!=null) sonidoCaida.stop();
        return true;
      }
    } 
  }
  
  /**
    * Public method that allows setting the enabled state of pages from outside the model
    * 
    * @param name String The name of the page
    * @param _enabled boolean New enabled state 
    */
  public void _setPageEnabled (String name, boolean _enabled) {
    boolean found = false;
    // "Página Evolución" switches the explicit _evolution1 update.
    if ("Página Evolución".equals (name)) {
      found = true;
      _isEnabled_evolution1 = _enabled;
    }
    if ("Evolución".equals (name)) {
      found = true;
      _isEnabled_evolution2 = _enabled;
      // Toggling the ODE page forces the solver to reinitialize on its next step.
      _resetSolvers();
    }
    if ("Impacto".equals (name)) {
      found = true;
      _isEnabled_evolution2_Event1 = _enabled;
      // initializeSolver rebuilds the event list, so the new flag takes effect immediately.
      _ODEi_evolution2.initializeSolver();
    }
    if ("Fin simulación".equals (name)) {
      found = true;
      _isEnabled_evolution2_Event2 = _enabled;
      _ODEi_evolution2.initializeSolver();
    }
    // Names matching no page only print a warning; several ifs are used, so each name is checked
    // against all four pages.
    if (!found) System.out.println ("_setPageEnabled() warning. Page not found: "+name);
  }

  /** The private ODE objects, keyed by page name */
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();
  
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);
  
  /**
   * These initial values match those restored by _resetModel; keep the two in step.
   */
  public double xmax=1000.;
  public double xmin= 0.;
  public double ymax=500.;
  public double ymin= 0.;
  public double xIsla=800.0;
  public double g=9.8;
  public double xAvion=0.;
  public double yAvion=420.;
  public double vxAvion=50.;
  public double masaPaquete=10.0;
  /**
   * Relies on xAvion and yAvion being declared above, since field initializers run in order.
   */
  public double xPaquete=xAvion;
  public double yPaquete=yAvion;
  public double vxPaquete=vxAvion;
  public double vyPaquete=0.;
  public double dt=0.05;
  public double t=0.;
  public double tLanzamiento=0.0;
  public double friccion=0.0;
  public boolean friccion_aire=false;
  public boolean lanzamiento=false;
  public boolean verTraza=true;
  public boolean verVyPaquete=false;
  public boolean impacto=false;
  /**
   * Both clips start as null, and every use is guarded by a null check.
   */
  public AudioClip sonidoImpacto=null;
  public AudioClip sonidoCaida=null;
  public String mensaje="";
  private boolean _isEnabled_evolution1=false;
  private boolean _isEnabled_evolution2=true;
  private boolean _isEnabled_evolution2_Event1=true;
  private boolean _isEnabled_evolution2_Event2=true;
  private _ODE_evolution2 _ODEi_evolution2;

public void rozamiento_aire () {
  // Air friction is either off (0) or a fixed coefficient of 1.
  if (friccion_aire) {
      friccion = 1.0;
  }
  if (!friccion_aire) {
      friccion = 0.0;
  }
}

public void _method_for_botonReinicio_action () {
_reset();
}

public void _method_for_botonPaso_action () {
_step();
}

public void _method_for_botonDosEstados_actionOn () {
_play();
}

public void _method_for_botonDosEstados_actionOff () {
_pause();
}

public void _method_for_lanzaBoton_action () {
// Launch copies the plane's position and speed into the package; because these fields change, the
// next ODE step reinitializes through __pushState.
xPaquete = xAvion;
yPaquete = yAvion;
vxPaquete = vxAvion;
vyPaquete = 0.;
tLanzamiento = 0.0;
_view.resetTraces();
lanzamiento = true;
impacto = false;
  if (sonidoCaida!=null) sonidoCaida.stop();
  // Stopping before playing restarts the falling sound from the beginning.
  if (sonidoCaida!=null) sonidoCaida.play();
  if (sonidoImpacto!=null) sonidoImpacto.stop();
// The impact clip is cleared here, so later impacts play nothing until it is assigned again.
sonidoImpacto = null;
}

public void _method_for_selector_rozamiento_action () {
rozamiento_aire();
}

public void _method_for_camaraLenta_actionon () {
// Slow motion shows 5 frames per second; normal speed is 20.
_setFPS(5);
}

public void _method_for_camaraLenta_actionoff () {
_setFPS(20);
}

public boolean _method_for_sonido_variable () {
// Sound is enabled only while the simulation is playing.
return _isPlaying();
}

public double _method_for_fondo_x () {
// Background centered on the x range; with the defaults its center is 500, width 2000 and height
// 500.
return (xmin+xmax)/2.;
}

public double _method_for_fondo_sizeX () {
return 2.*(xmax-xmin);
}

public double _method_for_fondo_sizeY () {
return ymax-ymin;
}

public boolean _method_for_trayectoriaPaquete_visible () {
return lanzamiento&&verTraza;
}

public boolean _method_for_vPaquete_visible () {
return lanzamiento&&verVyPaquete;
}

public double _method_for_vista_desde_el_avion_minimumX () {
// The view follows the plane: with xAvion = 300 and the defaults, it shows x from -200 to 800.
return xAvion-(xmax-xmin)/2;
}

public double _method_for_vista_desde_el_avion_maximumX () {
return xAvion+(xmax-xmin)/2;
}

public double _method_for_fondo2_x () {
return (xmin+xmax)/2.;
}

public double _method_for_fondo2_sizeX () {
return 2.*(xmax-xmin);
}

public double _method_for_fondo2_sizeY () {
return ymax-ymin;
}

public boolean _method_for_vPaquete2_visible () {
return lanzamiento&&verVyPaquete;
}

public boolean _method_for_trayectoriaPaquete2_visible () {
return lanzamiento&&verTraza;
}

public double _method_for_fieldDistancia_variable () {
// Horizontal distance from the plane to the island; 800 at start and negative once the plane has
// passed it.
return xIsla-xAvion;
}

}
