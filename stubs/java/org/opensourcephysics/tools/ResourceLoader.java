package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Open Source Physics library: finds resources by name, directly or under the
 * search paths (the applet's first), on the class path first, then as files or URLs.
 */
public class ResourceLoader {
  static private final List<String> searchPaths = new CopyOnWriteArrayList<String>();
  static private final List<String> appletSearchPaths = new CopyOnWriteArrayList<String>();

  public static void addSearchPath(String path) {
    if (path!=null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) {
    if (path!=null && !appletSearchPaths.contains(path)) appletSearchPaths.add(path);
  }

  /** The resource's URL, or null where it is not found. */
  public static URL getResource(String name) {
    // This stub gives the URL itself, unlike OSP, whose getResource returns a Resource object that
    // wraps the URL.
    String relative = name.startsWith("./") ? name.substring(2) : name;
    List<String> candidates = new ArrayList<String>();
    candidates.add(relative);
    for (String path : appletSearchPaths) candidates.add(path+relative);
    for (String path : searchPaths) candidates.add(path+relative);
    for (String candidate : candidates) {
      URL url = ResourceLoader.class.getResource(candidate.startsWith("/") ? candidate : "/"+candidate);
      if (url!=null) return url;
    }
    for (String candidate : candidates) {
      try {
        if (new File(candidate).isFile()) return new File(candidate).toURI().toURL();
        if (!candidate.contains(":/")) continue;
        URL url = new URL(candidate);
        try (InputStream stream = url.openStream()) { return url; }
      } catch (IOException exc) { } // not there: try the next one
    }
    return null;
  }
}
