/*
 * Thin wrappers that send error, debug and warning messages to the Android log, all under one
 * fixed tag.
 */
package com.brarofen.comm.tcp;

import android.util.Log;

public class TCPLog {

    private static final String TAG = "[TCP_SERVER]";

    public static void e(final String log) {
        Log.e(TAG, log);
    }

    public static void d(final String log) {
        Log.d(TAG, log);
    }

    public static void w(final String log) {
        Log.w(TAG, log);
    }
}
