/*
 * Checks through the globally stored app context whether a permission is granted, and returns
 * false while no context is set.
 */
package com.brarofen.base.utils;

import android.content.pm.PackageManager;

import com.brarofen.base.config.GlobalConfig;

public class PermissionUtils {

  private PermissionUtils() {
  }

  /**
   * True when the app holds the permission.
   */
  public static boolean hasPermission(String permission) {
    // The null test short-circuits, so a missing context gives false instead of a
    // NullPointerException.
    return GlobalConfig.getAppContext() != null
        && GlobalConfig.getAppContext().checkCallingOrSelfPermission(permission)
            == PackageManager.PERMISSION_GRANTED;
  }
}
