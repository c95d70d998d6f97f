package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

/**
 * Stand-in for the EJS library: the external applications of a model. No external application
 * is connected to this model, so there are no initial conditions to reset.
 */
public class ExternalAppsHandler {

  public ExternalAppsHandler(Model model) { }

  public void resetIC() { }
}
