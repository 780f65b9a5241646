/*
 * Defines the contract that each payment channel implements: pay starts a charge for one order and
 * reports back through PayMethodCallback. uiHandler is shared by all subclasses and lets them post
 * results onto the main thread.
 */
package com.brarofen.mariosdk.plugin.apk.pay.paymethod;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.mariosdk.plugin.apk.pay.http.request.CardInfo;

public abstract class PayMethod {

    public static interface PayMethodCallback {

        public void onSuccess();

        public void onPending(String message);

        public void onFailed(String message);

        public void onProcessing();

        public void onEasyLinkClose();
    }

    protected static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public abstract void pay(Activity activity, String orderName, String orderDesc, long money, long chargeOrderId, CardInfo cardInfo, final PayMethodCallback callBack);

}
