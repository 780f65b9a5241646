package com.brarofen.push;

import android.content.Context;
import android.util.Log;

import com.brarofen.base.utils.IOUtils;

import java.io.File;
import java.io.InputStream;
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
          IOUtils.write(in, file);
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
