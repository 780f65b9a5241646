package com.brarofen.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageView that loads its picture from the network on a worker thread. The default resource
 * shows until the picture arrives; a picture that arrives after another load was asked for is
 * dropped.
 */
public class AsyncImageView extends ImageView {

  private String url;

  public AsyncImageView(Context context) {
    super(context);
  }

  public AsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void loadNetworkImage(final String url, int defaultResId) {
    this.url = url;
    if (defaultResId != 0) {
      setImageResource(defaultResId);
    }
    if (TextUtils.isEmpty(url)) {
      return;
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        final Bitmap bitmap = download(url);
        if (bitmap == null) {
          return;
        }
        post(new Runnable() {
          @Override
          public void run() {
            if (url.equals(AsyncImageView.this.url)) {
              setImageBitmap(bitmap);
            }
          }
        });
      }
    });
  }

  private static Bitmap download(String url) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(7000);
      connection.setReadTimeout(7000);
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      InputStream in = connection.getInputStream();
      try {
        return BitmapFactory.decodeStream(in);
      } finally {
        in.close();
      }
    } catch (Exception e) {
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
