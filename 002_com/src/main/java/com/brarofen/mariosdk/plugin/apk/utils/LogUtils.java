package com.brarofen.mariosdk.plugin.apk.utils;

import android.util.Log;

public class LogUtils {

    private static final String PREFIX = "mario_";

    private LogUtils() {
    }

    public static String getTag(Class<?> clazz) {
        return PREFIX + clazz.getSimpleName();
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
