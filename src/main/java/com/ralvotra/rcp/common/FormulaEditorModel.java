/*
 * Keeps a lazily created keyword list and passes insert, load and refresh requests on to one
 * optional listener; each request does nothing while no listener is set.
 */
package com.ralvotra.rcp.common;

import java.util.ArrayList;
import java.util.List;

public class FormulaEditorModel
{
  private List<String> keywords;
  private FormulaEditorModel.Listener listener;

  /**
   * Replaces any earlier listener, and null turns later requests off.
   */
  public void setListener(FormulaEditorModel.Listener listener)
  {
    this.listener = listener;
  }

  public void insert(String variable) { if (this.listener != null) this.listener.insert(variable);  }


  public void load() {
    if (this.listener != null) this.listener.load(); 
  }

  public void refresh()
  {
    if (this.listener != null) this.listener.refresh(); 
  }

  /**
   * Creates an empty list on the first call and returns that same mutable list afterwards, so
   * callers add keywords through it.
   */
  public List<String> getKeywords() {
    if (this.keywords != null) return this.keywords;
    this.keywords = new ArrayList();
    return this.keywords;
  }

  public static interface Listener {
    public void insert(String variable);

    public void load();

    public void refresh();
  }
}
