package com.brarofen.mariosdk.plugin.apk.resources;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;

/**
 * Serves the SDK's resources: they are built into the host app, so they come from the app's own
 * context, which the SDK's init stores.
 */
public class PluginApkResourcesHelper {

  private PluginApkResourcesHelper() {
  }

  public static Context getContext() {
    return WandouGamesPlugin.getAppContext();
  }

  public static Resources getResources() {
    return getContext().getResources();
  }

  /**
   * With no format args the string is returned unformatted.
   */
  public static String getString(int resId, Object... formatArgs) {
    if (formatArgs != null && formatArgs.length > 0) {
      return getResources().getString(resId, formatArgs);
    }
    return getResources().getString(resId);
  }

  @SuppressWarnings("deprecation")
  public static int getColor(int resId) {
    return getResources().getColor(resId);
  }

  @SuppressWarnings("deprecation")
  public static Drawable getDrawable(int resId) {
    return getResources().getDrawable(resId);
  }

  public static XmlResourceParser getLayout(int resId) {
    return getResources().getLayout(resId);
  }
}
