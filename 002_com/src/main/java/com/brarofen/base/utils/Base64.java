package com.brarofen.base.utils;

/**
 * Base64 with the platform's flags (e.g. 2 = no line wraps).
 */
public class Base64 {

  private Base64() {
  }

  public static String encodeToString(byte[] input, int flags) {
    return android.util.Base64.encodeToString(input, flags);
  }
}
