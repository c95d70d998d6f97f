package org.colos.ejs.library;

import org.colos.ejs.library.utils.TranslatorUtil;

/**
 * Stand-in for the EJS library: the base of a generated model. The simulation drives it through
 * the _...Model() methods; the model's own code and its view control the simulation through the
 * _play(), _pause(), _step(), _reset() family.
 */
public abstract class Model {
  static protected TranslatorUtil __translatorUtil;
  protected String[] __theArguments = null;
  protected LauncherApplet __theApplet = null;

  public abstract Simulation _getSimulation();
  public abstract View _getView();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public void _reset() { _getSimulation().reset(); }
  public void _initialize() { _getSimulation().initialize(); }
  public void _step() { _getSimulation().step(); }
  public void _play() { _getSimulation().play(); }
  public void _pause() { _getSimulation().pause(); }
  public void _setFPS(int fps) { _getSimulation().setFPS(fps); }
  public boolean _isPlaying() { return _getSimulation().isPlaying(); }

  /** Stops the simulation and frees the model's memory. */
  public void _onExit() { _getSimulation().onExit(); }

  public boolean _isApplet() { return __theApplet!=null; }
  public LauncherApplet _getApplet() { return __theApplet; }
}
