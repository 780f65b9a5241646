package com.brarofen.base.utils;

import android.os.StatFs;

public class FileUtil {

  private FileUtil() {
  }

  /**
   * The total size in bytes of the storage holding the path, 0 when it can't be read.
   */
  public static long getAllBytes(String path) {
    try {
      StatFs stat = new StatFs(path);
      return (long) stat.getBlockCount() * stat.getBlockSize();
    } catch (Exception e) {
      return 0;
    }
  }
}
