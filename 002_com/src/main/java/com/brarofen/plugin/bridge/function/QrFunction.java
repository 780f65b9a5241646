/*
 * Starts a QR scan from an Activity, passing a source string and an int request code.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;

public interface QrFunction extends BaseFunction {

  public void startQrScan(Activity activity, String source, int requestCode);
}
