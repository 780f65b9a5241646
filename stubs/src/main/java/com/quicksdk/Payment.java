/*
 * Stand-in for QuickSDK's Payment, the billing service: takes the order and answers unpaid
 * (PayNotifier.onFailed) on the main thread.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(Sdk.TAG, "pay " + orderInfo + " for " + roleInfo);
        Sdk.main.post(new Runnable() {
            @Override
            public void run() {
                if (QuickSDK.getInstance().payNotifier != null) {
                    QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "not paid", "unpaid");
                }
            }
        });
    }
}
