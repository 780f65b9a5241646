/*
 * Stand-in for UnionPay's PayTask, the owner of the app's MessageHandler (the UnionPay class
 * shipped in 001_com, found by name since it lives there): its handler runs on the main thread
 * through that MessageHandler; the outcome it is told (error, result, timeout) is logged under
 * tag stub.UnionPay.
 */
package com.unionpay.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PayTask {
    private static final String TAG = "stub.UnionPay";
    public final Handler handler;

    public PayTask() {
        try {
            java.lang.reflect.Constructor<?> c = Class.forName("com.unionpay.pay.MessageHandler").getDeclaredConstructor(PayTask.class);
            c.setAccessible(true);
            handler = new Handler(Looper.getMainLooper(), (Handler.Callback) c.newInstance(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onError(int code, String message) {
        Log.i(TAG, "pay error " + code + ": " + message);
    }

    public void onResult(Bundle result) {
        Log.i(TAG, "pay result " + result);
    }

    public static void onTimeoutCleanup(PayTask task) {
        task.handler.removeCallbacksAndMessages(null);
        Log.i(TAG, "timeout: pending messages dropped");
    }
}
