/*
 * Stand-in for the game framework's PluginWrapper (the framework that loads the 003_com plug-ins
 * can't be had here): runs plug-in work on the main thread and hands the host activity's results
 * to the callback a plug-in set.
 */
package com.elravik.framework;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
    private static IActivityCallback activityCallback;

    public static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    /** The host activity's onActivityResult hands its results on here. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
