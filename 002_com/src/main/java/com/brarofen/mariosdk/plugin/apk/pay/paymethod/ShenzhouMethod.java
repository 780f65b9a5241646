/*
 * Charges a card through PayImpl.shenZhouPay and maps its two outcomes onto the callback. The
 * string that comes back on success is not passed on.
 */
package com.brarofen.mariosdk.plugin.apk.pay.paymethod;

import android.app.Activity;

import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.mariosdk.plugin.apk.pay.http.request.CardInfo;

public class ShenzhouMethod extends PayMethod {

    @Override
    public void pay(Activity activity, String orderName, String orderDesc, long money, long chargeOrderId, CardInfo cardInfo, final PayMethodCallback callBack) {
        // Without card details, no request is made and failure is reported at once with an empty
        // message. Every use of callBack is null-checked, so a null callback is allowed.
        if (cardInfo == null) {
            if (callBack != null) {
                callBack.onFailed("");
            }
            return;
        }
        PayImpl.getInstance().shenZhouPay(chargeOrderId, cardInfo, new PayImpl.PayCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                if (callBack != null) {
                    callBack.onFailed(errorMessage);
                }
            }
        });
    }

}
