package com.brarofen.push;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a notification's icon into the app's cache directory, where the notification reads it
 * by the url's hash.
 */
public class PushIconDownloader {

  private static final String TAG = "PushIconDownloader";

  private final Context context;
  private final String url;

  public PushIconDownloader(Context context, String url) {
    this.context = context;
    this.url = url;
  }

  public void downloadIcon(String iconUrl) {
    File file = new File(context.getCacheDir(), "push_icon_" + Integer.toHexString(iconUrl.hashCode()));
    if (file.exists()) {
      return;
    }
    try {
      HttpURLConnection conn = (HttpURLConnection) new URL(iconUrl).openConnection();
      try {
        InputStream in = conn.getInputStream();
        try {
          OutputStream out = new FileOutputStream(file);
          try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
              out.write(buf, 0, n);
            }
          } finally {
            out.close();
          }
        } finally {
          in.close();
        }
      } finally {
        conn.disconnect();
      }
    } catch (Exception e) {
      file.delete();
      Log.d(TAG, "icon download failed: " + url + ", " + e);
    }
  }
}
