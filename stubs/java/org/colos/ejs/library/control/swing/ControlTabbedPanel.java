package org.colos.ejs.library.control.swing;

import javax.swing.JTabbedPane;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS library: a panel with a tab for each child, titled from the
 * comma-separated "tabTitles" in the order the children are added.
 */
public class ControlTabbedPanel extends ControlElement {
  private final JTabbedPane tabbedPane = new JTabbedPane();
  private String[] titles = new String[0];

  public Object getObject() { return tabbedPane; }

  protected void applyProperty(String property, Object value) {
    if ("tabTitles".equals(property)) {
      titles = value.toString().split(",");
      for (int i=0; i<Math.min(titles.length,tabbedPane.getTabCount()); i++) tabbedPane.setTitleAt(i,titles[i]);
    }
    else super.applyProperty(property,value);
  }

  protected void addChild(ControlElement child, Object position) {
    int index = tabbedPane.getTabCount();
    tabbedPane.addTab(index<titles.length ? titles[index] : String.valueOf(index+1),child.getComponent());
  }
}
