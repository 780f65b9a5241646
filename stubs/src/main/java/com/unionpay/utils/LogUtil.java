/* Stand-in for UnionPay's LogUtil (logged under tag stub.UnionPay). */
package com.unionpay.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.i("stub.UnionPay", tag + ": " + msg);
    }
}
