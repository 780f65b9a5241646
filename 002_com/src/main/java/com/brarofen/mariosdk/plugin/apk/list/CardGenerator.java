/*
 * Pairs a factory for a card's view with its binder for model M.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

public interface CardGenerator<M> {

  public View newView(ViewGroup parent);

  public ViewBinder<M> newBinder();

}
