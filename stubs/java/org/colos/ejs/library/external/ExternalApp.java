package org.colos.ejs.library.external;

/**
 * Stand-in for the EJS library: an external application a model may be connected to. No such
 * application is connected to this model.
 */
public interface ExternalApp {
}
