package org.colos.ejs.library.utils;

/**
 * Stand-in for the EJS library: the simulation's video capture tool, which this replacement does
 * not offer (OSPRuntime.loadVideoTool).
 */
public class VideoUtil {
}
