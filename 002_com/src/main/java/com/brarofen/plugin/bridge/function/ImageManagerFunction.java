/*
 * Loads bitmaps for video thumbnails, app and APK icons, resources, network URLs and local files.
 * Each loader except the resource one returns an ImageContainer handle. Overloads taking a
 * LoadImageCallback report the bitmap through onResponse along with an immediate flag. Network and
 * local loads can also take a maximum width and height.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;
import android.graphics.Bitmap;

public interface ImageManagerFunction extends BaseFunction {

  /**
   * Handle for one image request; besides reading the bitmap, key and cancel state, it takes
   * cache-miss and loaded notifications.
   */
  public interface ImageContainer {
    public Bitmap getBitmap();
    public void cancelRequest();
    public boolean isCanceled();
    public void notifyCacheMissed();
    public void notifyImageLoaded(Bitmap bitmap);
    public String getRequestKey();
  }

  public interface LoadImageCallback {
    public void onResponse(Bitmap bitmap, boolean immediate);
  }
  
  public ImageContainer getVideoThumbnail(String filePath);
  public ImageContainer getVideoThumbnail(String filePath, LoadImageCallback callback);

  public ImageContainer getAppIcon(String filePath);
  public ImageContainer getAppIcon(String filePath, LoadImageCallback callback);
  public ImageContainer getApkIcon(String filePath);
  public ImageContainer getApkIcon(String filePath, LoadImageCallback callback);
  /**
   * Returns a Bitmap directly rather than a container, so this call offers no callback or
   * cancellation.
   */
  public Bitmap getResourceImageBitmap(Context context, int resouceId);

  public ImageContainer getNetworkImage(String url);
  public ImageContainer getNetworkImage(String url, LoadImageCallback listener);
  public ImageContainer getNetworkImage(String url, LoadImageCallback listener, int maxWidth, int maxHeight);

  public ImageContainer getLocalImage(String filePath);
  public ImageContainer getLocalImage(String filePath, LoadImageCallback listener);
  public ImageContainer getLocalImage(String filePath, LoadImageCallback listener, int maxWidth, int maxHeight);

}
