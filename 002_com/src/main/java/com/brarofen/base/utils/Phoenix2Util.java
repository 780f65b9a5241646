/*
 * Recognises package names that start with a fixed prefix, and returns that prefix as the package
 * name to use.
 */
package com.brarofen.base.utils;

import android.content.Context;

public class Phoenix2Util {

  private static final String PHOENIX2_PREFIX = "com.brarofen.phoenix2";

  public static boolean isPhoenix2(String packageName) {
    return packageName != null && packageName.startsWith(PHOENIX2_PREFIX);
  }

  public static String resolvePhoenix2PackageName(Context context) {
    return PHOENIX2_PREFIX;
  }
}
