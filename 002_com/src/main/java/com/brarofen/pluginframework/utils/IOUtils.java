package com.brarofen.pluginframework.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

  /**
   * Closes quietly; null is allowed.
   */
  public static void close(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
