/*
 * Resolves strings, drawables, colors and layouts from a Resources object installed through
 * setResources, and falls back to the context held by AccountConfig when none is set. Each getter
 * tries the installed Resources first, then AccountConfig.getContext(), and returns null (or 0 for
 * colors) when neither is available, so callers must handle a missing result.
 */
package com.brarofen.account.resources;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import com.brarofen.account.AccountConfig;

public class AccountResourcesHelper {
  /**
   * Shared by every caller in the process; it stays null until setResources is given a non-null
   * value, and setting it back to null forces the context fallback.
   */
  private static Resources resources;

  public static Resources getResources() {
    return resources;
  }

  public static void setResources(Resources resource) {
    resources = resource;
  }

  public static boolean isResourceValid() {
    return resources != null;
  }

  @SuppressWarnings("deprecation")
  public static String getString(int resId, Object... formatArgs) {
    if (isResourceValid()) {
      // A null or empty varargs array selects the plain lookup, so a call with only an id never
      // goes through formatting.
      if (formatArgs != null && formatArgs.length > 0)
        return resources.getString(resId, formatArgs);
      else
        return resources.getString(resId);
    } else {
      if (AccountConfig.getContext() != null) {
        if (formatArgs != null && formatArgs.length > 0)
          return AccountConfig.getContext().getString(resId, formatArgs);
        else
          return AccountConfig.getContext().getString(resId);
      }
    }
    return null;
  }

  @SuppressWarnings("deprecation")
  public static Drawable getDrawable(int resId) {
    if (isResourceValid()) {
      return resources.getDrawable(resId);
    } else {
      if (AccountConfig.getContext() != null)
        return AccountConfig.getContext().getResources().getDrawable(
            resId);
    }
    return null;
  }

  @SuppressWarnings("deprecation")
  public static int getColor(int resId) {
    if (isResourceValid()) {
      return resources.getColor(resId);
    } else {
      if (AccountConfig.getContext() != null)
        return AccountConfig.getContext().getResources().getColor(resId);
    }
    // A packed ARGB value of 0 is fully transparent black, so a caller cannot tell this fallback
    // from a resource whose color really is 0.
    return 0;
  }

  public static XmlResourceParser getLayout(int resId) {
    if (isResourceValid()) {
      return resources.getLayout(resId);
    } else {
      if (AccountConfig.getContext() != null)
        return AccountConfig.getContext().getResources().getLayout(resId);
    }
    return null;
  }

}
