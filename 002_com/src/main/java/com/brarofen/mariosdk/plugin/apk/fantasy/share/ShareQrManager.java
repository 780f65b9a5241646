/*
 * Fetches a QR code image for the app's lite download URL, saves it as a file at a fixed path and
 * reads it back as a Bitmap. downLoadQr reports success at once when the preference flag says the
 * file already exists. Otherwise it runs on the thread pool: it gets app info from the server,
 * requests the QR service with the URL-encoded download URL appended, streams the body to the file
 * and then sets the flag. Every callback result is handed to Utils.post rather than invoked on the
 * worker thread. getQrBitmap returns null until the flag is set.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.mariosdk.plugin.apk.Constants;
import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;
import com.brarofen.mariosdk.plugin.apk.model.AppDownloadModel;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.utils.FileUtils;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class ShareQrManager {

  public interface QrDownloadCallback {

    public void onSuccess();

    public void onFailure(String errMsg);
  }

  private static final String QR_PATH = Constants.SCREEN_SHARE_QR_PATH;
  /**
   * Query prefix; the encoded download URL is appended directly after the final parameter name.
   */
  private static final String QR_URL = "http://qr.example/qr?s=8&c=";
  /**
   * In milliseconds, narrowed to int for setConnectTimeout.
   */
  private static final long CONNECT_TIMEOUT = 5000;
  private static ShareQrManager instance;

  private ShareQrManager() {}

  public static ShareQrManager getInstance() {
    if (null == instance) {
      instance = new ShareQrManager();
    }
    return instance;
  }

  /**
   * Trusts the preference flag rather than checking the file; BitmapFactory.decodeFile itself
   * returns null when the file cannot be decoded.
   */
  public Bitmap getQrBitmap() {
    if (MarioAppsPreferences.isGameQrExists()) {
      return BitmapFactory.decodeFile(FileUtils.getPath(QR_PATH));
    }
    return null;
  }

  public void downLoadQr(final QrDownloadCallback callback) {
    Log.d("test", "down url");
    // Cached case: success is posted without any network work; a null callback simply gets
    // nothing.
    if (MarioAppsPreferences.isGameQrExists()) {
      if (callback != null) {
        Utils.post(new Runnable() {

          @Override
          public void run() {
            callback.onSuccess();
          }
        });
      }
      return;
    }

    ThreadPool.execute(new Runnable() {

      @Override
      public void run() {
        AppDownloadModel model = SDKServerHelper.getAppInfo();

        // With no app info or an empty lite download URL this reports a failure and returns.
        if (model == null || model.getApp() == null
            || TextUtils.isEmpty(model.getApp().getAppLiteDownloadUrl())) {
          if (callback != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                callback.onFailure("");

              }
            });
          }
          return;
        }

        HttpURLConnection conn = null;
        try {
          // Encoding keeps reserved characters inside the c parameter, e.g. "a?b=1&c=2" becomes
          // "a%3Fb%3D1%26c%3D2" instead of adding new query parameters.
          URL url =
              new URL(QR_URL
                  + URLEncoder.encode(model.getApp().getAppLiteDownloadUrl(), "utf-8"));
          conn = (HttpURLConnection) url.openConnection();
          conn.setDoInput(true);
          conn.setConnectTimeout((int) CONNECT_TIMEOUT);
          conn.setRequestMethod("GET");
          conn.connect();
          // HttpURLConnection throws here for status codes of 400 and above, so those end in the
          // IOException branch; the check below rejects other non-200 codes.
          InputStream is = conn.getInputStream();

          if (conn.getResponseCode() == 200 && is != null) {
            FileOutputStream fos = null;
            try {
              // The fixed path is overwritten on each download; the nested finally closes the
              // input stream first and still closes the file stream if that close throws.
              fos = new FileOutputStream(FileUtils.getPath(QR_PATH));
              byte[] buffer = new byte[1024];
              int len = 0;
              while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
              }
            } finally {
              try {
                is.close();
              } finally {
                if (fos != null) {
                  fos.close();
                }
              }
            }
            // Set only after the whole body was copied; an exception while writing skips it, so a
            // later call downloads again.
            MarioAppsPreferences.setQrExists(true);
            Utils.post(new Runnable() {

              @Override
              public void run() {
                if (callback != null) {
                  callback.onSuccess();
                }
              }
            });
          } else {
            if (callback != null) {
              Utils.post(new Runnable() {

                @Override
                public void run() {
                  callback.onFailure("");

                }
              });
            }
          }
        } catch (final MalformedURLException e) {
          e.printStackTrace();
          if (callback != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                callback.onFailure(e.getMessage());

              }
            });
          }
        } catch (final IOException e) {
          if (callback != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                callback.onFailure(e.getMessage());

              }
            });
          }
        } finally {
          // Runs on every path once a connection was opened, including failures.
          if (conn != null) {
            conn.disconnect();

          }
        }
      }
    });

  }
}
