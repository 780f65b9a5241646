package com.brarofen.base.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

  private IOUtils() {
  }

  /**
   * Copies the stream into the file, replacing it; the stream stays open.
   */
  public static void write(InputStream input, File file) throws IOException {
    OutputStream out = new FileOutputStream(file);
    try {
      byte[] buffer = new byte[4096];
      int read;
      while ((read = input.read(buffer)) > 0) {
        out.write(buffer, 0, read);
      }
    } finally {
      close(out);
    }
  }

  public static void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        // ignore
      }
    }
  }
}
