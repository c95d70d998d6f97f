/*
 * Builds and drives the simulation for the Avion_jmz model. The constructor links the model, view
 * and simulation to each other, sets the timing, then resets and turns on autoplay. The window
 * list and the main window both name a single window, "ventana". setViewLocale fills the view's
 * elements with Spanish titles, tooltips, image files and number formats, then passes on to the
 * superclass.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import java.awt.Frame;

class Avion_jmzSimulation extends org.colos.ejs.library.Simulation {
	public Avion_jmzSimulation(final Avion_jmz _model, final String _overrideWindowName, final Frame _overrideParentFrame,final java.net.URL _overrideCodeBase,final boolean _overrideAutoplay) {
		super();
		videoUtil = new org.colos.ejs.library.utils.VideoUtil();
		try {
			// Only the exact string "true" in the osp_ejs system property sets the EJS flag; if
			// reading the property throws, the flag is set to false.
			setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} catch(Exception ex) { setUnderEjs(false); }
		setCodebase(_overrideCodeBase);
		setModel(_model);
		// Stores this simulation and the new view back on the model, so the model's accessors
		// return them; the view is built with this simulation.
		_model._simulation = this;
		_model._view = new Avion_jmzView(this,_overrideWindowName,_overrideParentFrame);
		setView(_model._view);
		// In an applet, the window named "ventana" is handed to the applet to capture; outside an
		// applet this step is skipped.
		if(_model._isApplet()) _model._getApplet().captureWindow(_model,"ventana");
		// Twenty frames per second, with the model choosing how many steps run between displays.
		setFPS(20);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// Both branches reset and enable autoplay and differ only in order: with the override,
		// autoplay is on before the reset runs, otherwise the reset comes first.
		if(_overrideAutoplay) {
			setAutoplay(true);
			reset();
		} else {
			reset();
			setAutoplay(true);
		}
		// Now set the locale item (possibly again) to make sure all elements are translated
		setLocaleItem(getLocaleItem(),false);
	}

	/**
	 * Builds a new list on each call, so a caller may change it without affecting later calls.
	 */
	public java.util.List<String> getWindowsList() {
		java.util.List<String> windowsList = new java.util.ArrayList<String>();
		windowsList.add("ventana");
		return windowsList;
	}

	public String getMainWindow() {
		return "ventana";
	}

	protected void setViewLocale() {
		getView().getElement("ventana").setProperty("title","Composición de Movimientos").setProperty("size","800,500");
		getView().getElement("panelArriba");
		getView().getElement("panelArribaIzda");
		getView().getElement("botonReinicio").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("tooltip","Reinicia la simulación");
		getView().getElement("botonPaso").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip","Avanza un paso de la simulación");
		getView().getElement("botonDosEstados").setProperty("tooltip","Pone en marcha y para la simulación").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
		getView().getElement("lanzaBoton").setProperty("image","/org/opensourcephysics/resources/controls/images/close.gif").setProperty("tooltip","Lanza el paquete");
		getView().getElement("panelArribaDcha");
		getView().getElement("selector_rozamiento").setProperty("text","Fricción");
		getView().getElement("separador").setProperty("size","3,25");
		getView().getElement("etiqueta_Ver").setProperty("text","Ver");
		getView().getElement("verTrazaPaquete").setProperty("text","trayectoria paquete");
		getView().getElement("verVelocidadPaquete").setProperty("text","velocidad paquete");
		getView().getElement("camaraLenta").setProperty("text","cámara lenta");
		getView().getElement("panelSonido");
		getView().getElement("sonido").setProperty("text","sonido");
		getView().getElement("panelPestanas").setProperty("tabTitles","Vista desde la isla,Vista desde el avión");
		// Values are shown in metres with up to two decimals, e.g. 3.5 appears as "x = 3.5 m - ".
		getView().getElement("vista_desde_la_isla").setProperty("xFormat","x = 0.## m - ").setProperty("yFormat","y = 0.## m");
		// Relative image paths; the second tab's elements below reuse the same sky, island, plane
		// and package images.
		getView().getElement("fondo").setProperty("imageFile","./cielo.jpg");
		getView().getElement("isla").setProperty("imageFile","./isla.gif");
		getView().getElement("avion").setProperty("imageFile","./hercules.gif");
		getView().getElement("trayectoriaPaquete");
		getView().getElement("paquete").setProperty("imageFile","./paquete.gif");
		getView().getElement("vPaquete");
		getView().getElement("vista_desde_el_avion").setProperty("xFormat","x = 0.## m - ").setProperty("yFormat","y = 0.## m");
		getView().getElement("fondo2").setProperty("imageFile","./cielo.jpg");
		getView().getElement("isla2").setProperty("imageFile","./isla.gif");
		getView().getElement("avion2").setProperty("imageFile","./hercules.gif");
		getView().getElement("paquete2").setProperty("imageFile","./paquete.gif");
		getView().getElement("vPaquete2");
		getView().getElement("trayectoriaPaquete2");
		getView().getElement("panelAbajo");
		getView().getElement("panelAbajoIzda");
		getView().getElement("panelAvion");
		getView().getElement("panelLabels");
		getView().getElement("labelAltura").setProperty("text"," Altura avión (m) = ");
		getView().getElement("labelVelocidad").setProperty("text"," Velocidad avión (m/s) = ");
		getView().getElement("panelFields");
		// Pattern 0.## drops trailing zeros, so 2.50 shows as 2.5, while the 0.00 patterns further
		// down always keep two decimals, so 2.5 shows as 2.50.
		getView().getElement("fieldAltura").setProperty("format","0.##");
		getView().getElement("fieldVelocidad").setProperty("format","0.##");
		getView().getElement("panelAbajoCentro");
		getView().getElement("panelTiempos");
		getView().getElement("panelLabels3");
		getView().getElement("labelTiempo").setProperty("text","Tiempo simulación (s) =");
		getView().getElement("labelTiempoLanzamiento").setProperty("text","Duración del lanzamiento (s) =");
		getView().getElement("panelFields3");
		getView().getElement("fieldTiempo").setProperty("format","0.00");
		getView().getElement("fieldTiempoLanzamiento").setProperty("format","0.00");
		getView().getElement("panelAbajoDcha");
		getView().getElement("panelDatos");
		getView().getElement("panelLabels2");
		getView().getElement("labelDistancia").setProperty("text","Distancia a isla (m) =");
		getView().getElement("labelGravedad").setProperty("text","Gravedad (m/s^2) =");
		getView().getElement("panelFields2");
		getView().getElement("fieldDistancia").setProperty("format","0.00").setProperty("size","100,30");
		getView().getElement("fieldGravedad").setProperty("format","0.##").setProperty("size","100,30");
		// Called last, so the superclass's locale handling runs after these properties are in
		// place.
		super.setViewLocale();
	}
}
