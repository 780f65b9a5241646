package com.brarofen.mariosdk.plugin.apk.utils;

import android.content.Context;

/**
 * Pop-up dialogs over the game.
 */
public class DialogUtils {

  private DialogUtils() {
  }

  /**
   * Shows a web page in a floating window with a close button, logged under logPage. The window
   * is built on the plugin's own context, so context may be null.
   */
  public static void showWebPageDialogView(Context context, String url, String logPage) {
    ViewUtils.showPopUpView(ViewUtils.wrapContentView(ViewUtils.generateWebView(url, logPage, null), null));
  }
}
