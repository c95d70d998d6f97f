package org.colos.ejs.library.control.swing;

/**
 * Stand-in for the EJS library: a sound control, a check box that follows its boolean variable.
 * No audio file is given to it in this view, so there is nothing for it to play.
 */
public class ControlSound extends ControlCheckBox {
}
