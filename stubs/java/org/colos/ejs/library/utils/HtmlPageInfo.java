package org.colos.ejs.library.utils;

/**
 * Stand-in for the EJS library: an HTML page of a model, in one language.
 */
public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String resource;
  private final String title;

  public HtmlPageInfo(LocaleItem localeItem, String resource, String title) {
    this.localeItem = localeItem;
    this.resource = resource;
    this.title = title;
  }

  public LocaleItem getLocaleItem() { return localeItem; }
}
