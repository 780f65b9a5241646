/*
 * Hides or shows the status bar by setting or clearing the FLAG_FULLSCREEN window flag of an
 * activity; a null activity is ignored.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtils {
    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // OR sets only the fullscreen bit and keeps the other flags; setAttributes has to be
        // called again for the window to apply the change.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
    }

    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // AND with the complement clears only the fullscreen bit.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
    }
}
