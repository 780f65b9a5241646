/*
 * Tells whether the calling thread's looper is the main looper.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.os.Looper;

public class ThreadUtil {
    private ThreadUtil() {
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
