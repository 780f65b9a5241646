package com.brarofen.account.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.constants.V4ApiConstants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Fetches a captcha image into the view. The server's seccode_key cookie, which names the captcha,
 * is kept in AccountConfig for the register and login that send the typed code.
 */
public class FetchVCodePicTask extends AsyncTask<Void, Void, Bitmap> {
  private static final String SECCODE_KEY = "seccode_key=";
  private final ImageView imageView;

  public FetchVCodePicTask(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  protected Bitmap doInBackground(Void... params) {
    HttpURLConnection conn = null;
    try {
      conn = (HttpURLConnection) new URL(V4ApiConstants.CAPTCHA_URL).openConnection();
      conn.setConnectTimeout(10 * 1000);
      conn.setReadTimeout(10 * 1000);
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
        if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
          continue;
        }
        List<String> cookies = header.getValue();
        for (String cookie : cookies) {
          if (cookie.startsWith(SECCODE_KEY)) {
            int end = cookie.indexOf(';');
            AccountConfig.setWDJSeccode(cookie.substring(SECCODE_KEY.length(),
                end < 0 ? cookie.length() : end));
          }
        }
      }
      InputStream in = conn.getInputStream();
      try {
        return BitmapFactory.decodeStream(in);
      } finally {
        in.close();
      }
    } catch (Exception e) {
      return null;
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    }
  }
}
