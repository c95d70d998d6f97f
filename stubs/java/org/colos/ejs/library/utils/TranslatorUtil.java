package org.colos.ejs.library.utils;

/**
 * Stand-in for the EJS library: the model's translation tool, which this replacement does not
 * offer (OSPRuntime.loadTranslatorTool).
 */
public class TranslatorUtil {
}
