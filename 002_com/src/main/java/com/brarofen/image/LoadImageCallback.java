/*
 * Receives a loaded bitmap and whether the memory cache supplied it.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

public interface LoadImageCallback {
  public void onResponse(Bitmap bitmap, boolean isFromMemoryCache);
}
