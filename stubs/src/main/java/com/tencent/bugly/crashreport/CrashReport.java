/*
 * Stand-in for Bugly's CrashReport: initCrashReport watches for uncaught exceptions; on one, it
 * asks the app's CrashHandleCallback for its extra fields and data and logs the report (tag
 * stub.Bugly) in place of uploading it, then lets the crash go on to the previous handler.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class CrashReport {
    private static final String TAG = "stub.Bugly";

    public static class UserStrategy {
        private long appReportDelay;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setAppReportDelay(long delay) {
            appReportDelay = delay;
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            crashHandleCallback = callback;
        }
    }

    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    private static String reportAppId;
    private static UserStrategy reportStrategy;
    private static boolean watching;

    public static synchronized void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.i(TAG, "init " + appId + ", reports after " + strategy.appReportDelay + " ms");
        reportAppId = appId;
        reportStrategy = strategy;
        if (watching) {
            return;
        }
        watching = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                report(error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    private static void report(Throwable error) {
        String type = error.getClass().getName();
        String stack = Log.getStackTraceString(error);
        Map<String, String> extra = null;
        byte[] data = null;
        if (reportStrategy.crashHandleCallback != null) {
            extra = reportStrategy.crashHandleCallback.onCrashHandleStart(0, type, error.getMessage(), stack);
            data = reportStrategy.crashHandleCallback.onCrashHandleStart2GetExtraDatas(0, type, error.getMessage(), stack);
        }
        Log.i(TAG, "crash report for " + reportAppId + ": " + type + ": " + error.getMessage()
                + "\nextra: " + extra + "\nextra data: " + (data == null ? "none" : data.length + " bytes"));
    }

    public static void testJavaCrash() {
        throw new RuntimeException("test Java crash");
    }
}
