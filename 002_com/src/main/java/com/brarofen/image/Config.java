/*
 * Exposes the settings the image code reads: memory and file cache sizes, the file cache
 * directory, local and network thread pool sizes, and the Android context and resources.
 */
package com.brarofen.image;

import android.content.Context;
import android.content.res.Resources;

public interface Config {

  public int getMemoryCacheSize();

  public int getFileCacheSize();

  public String getFileCacheDir();

  public int getLocalThreadPoolSize();

  public int getNetworkThreadPoolSize();

  public Context getContext();

  public Resources getResources();

}
