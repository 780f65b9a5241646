package com.brarofen.base.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The process-wide application context the base libraries read; the SDK's init sets it.
 */
public class GlobalConfig {

  private static Context appContext;

  private GlobalConfig() {
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static void setAppContext(Context context) {
    appContext = context;
  }

  /**
   * True when the host app is built debuggable.
   */
  public static boolean isDebug() {
    return appContext != null
        && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
