/*
 * Serializable holder for a list of FaqItem entries kept in children.
 */
package com.brarofen.mariosdk.plugin.apk.http.model;

import java.io.Serializable;
import java.util.List;

public class FaqItemCollection implements Serializable {
  private static final long serialVersionUID = -2835134593215069462L;

  private List<FaqItem> children;

  /**
   * Returns the stored list reference itself, not a copy, or null if it was never set.
   */
  public List<FaqItem> getChildren() {
    return this.children;
  }
}
