/*
 * Bitmap cache keyed by string, with lookup, insertion, existence check, size and clearing.
 */
package com.brarofen.image.cache;

import android.graphics.Bitmap;

public interface ImageCache {

  public Bitmap get(String key);

  public void put(String key, Bitmap bitmap);

  public long size();

  public boolean exists(String key);

  public void clear();

}
