package com.brarofen.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class LauncherUtil {

  private LauncherUtil() {
  }

  /**
   * The package of the home screen app, or null when there is none.
   */
  public static String getDefaultLauncher(Context context) {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
    if (info == null || info.activityInfo == null) {
      return null;
    }
    return info.activityInfo.packageName;
  }
}
