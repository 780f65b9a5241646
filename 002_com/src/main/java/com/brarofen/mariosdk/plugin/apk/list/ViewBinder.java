package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;

/**
 * Called on every getView, for new and recycled views alike.
 */
public interface ViewBinder<M> {
  /**
   * Bind information to view.
   */
  public void bindView(View v, M model);

}
