/* Stand-in for QuickSDK's ExUtils: logs a caught throwable. */
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
    public static void printThrowableInfo(Throwable throwable) {
        Log.e("stub.QuickSDK", "exception", throwable);
    }
}
