/*
 * Runs the Avion_jmz model as an applet: init builds the model, keeps its simulation and view in
 * the launcher's fields and starts the simulation, while reset, initialize and stop pass on to the
 * model.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import org.opensourcephysics.tools.ResourceLoader;

public class Avion_jmzApplet extends org.colos.ejs.library.LauncherApplet {
	static { // Disable optional tools
		// Runs once when the class loads, before any instance exists, so the runtime skips loading
		// these optional tools.
		org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
		org.opensourcephysics.display.OSPRuntime.loadVideoTool = false;
		org.opensourcephysics.display.OSPRuntime.loadDataTool = false;
		org.opensourcephysics.display.OSPRuntime.loadFourierTool = false;
		org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
	}
	public Avion_jmzApplet() {
	}

	public void init() {
		super.init();
		// Add the model's directory to the resource search path
		ResourceLoader.addAppletSearchPath("/users/murcia/alquibla/");
		ResourceLoader.addSearchPath(getCodeBase()+"users/murcia/alquibla/");
		ResourceLoader.addSearchPath("users/murcia/alquibla/");
		// With a parent frame, the model gets the window name "ventana" and that frame; otherwise
		// both are passed as null.
		if(getParentFrame()!=null) {
			_model = new Avion_jmz("ventana",getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		} else {
			_model = new Avion_jmz(null,null,getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		// Comes after the assignments above, since it is called on the simulation just stored.
		_simulation.initEmersion();
	}

	public void _reset() {
		_model._reset();
	}

	public void _initialize() {
		_model._initialize();
	}

	public void stop() {
		_model._onExit();
	}

}
