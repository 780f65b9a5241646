package com.brarofen.mariosdk.plugin.apk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a picture of an activity's screen for the share page and keeps it as a PNG in the app's
 * files.
 */
public class ScreenShotUtils {

  public static final String SCREEN_SHOT_FILE = "screenshot.png";

  private ScreenShotUtils() {
  }

  public static File getScreenShotFile(Activity activity) {
    return new File(activity.getFilesDir(), SCREEN_SHOT_FILE);
  }

  /**
   * Returns false when there is no activity or its screen has no size yet.
   */
  public static boolean takeScreenShot(Activity activity) {
    if (activity == null) {
      return false;
    }
    View view = activity.getWindow().getDecorView();
    if (view.getWidth() <= 0 || view.getHeight() <= 0) {
      return false;
    }
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(FileUtils.getPath(getScreenShotFile(activity).getPath()));
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      return true;
    } catch (Exception e) {
      return false;
    } finally {
      bitmap.recycle();
      if (out != null) {
        try {
          out.close();
        } catch (Exception e) {
          // ignore
        }
      }
    }
  }
}
