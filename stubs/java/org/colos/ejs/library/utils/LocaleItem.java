package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for the EJS library: a language a model can be shown in. Its name is "_default_" for
 * the model's own texts, or a locale such as "es" or "es_ES".
 */
public class LocaleItem {
  public static final String DEFAULT_NAME = "_default_";
  private final Locale locale;

  private LocaleItem(Locale locale) { this.locale = locale; }

  /** The item for that name, or null for a name that is no known locale. */
  public static LocaleItem getLocaleItem(String name) {
    if (name==null) return null;
    if (DEFAULT_NAME.equals(name)) return new LocaleItem(null);
    String[] parts = name.split("_",2);
    if (!Arrays.asList(Locale.getISOLanguages()).contains(parts[0])) return null;
    if (parts.length>1 && !Arrays.asList(Locale.getISOCountries()).contains(parts[1])) return null;
    return new LocaleItem(parts.length>1 ? new Locale(parts[0],parts[1]) : new Locale(parts[0]));
  }

  public boolean isDefaultItem() { return locale==null; }

  private String getKeyword() { return locale==null ? DEFAULT_NAME : locale.toString(); }

  @Override
  public boolean equals(Object object) {
    return object instanceof LocaleItem && getKeyword().equals(((LocaleItem) object).getKeyword());
  }

  @Override
  public int hashCode() { return getKeyword().hashCode(); }
}
