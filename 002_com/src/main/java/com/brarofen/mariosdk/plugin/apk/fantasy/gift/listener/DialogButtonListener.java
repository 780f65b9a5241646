/*
 * Callbacks for the two buttons of a dialog: ok and ignore.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener;

public interface DialogButtonListener {
  public void ok();

  public void ignore();

}
