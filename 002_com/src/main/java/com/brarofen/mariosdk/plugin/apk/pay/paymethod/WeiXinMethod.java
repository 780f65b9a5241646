/*
 * Starts a WeChat charge in three steps. It requires a configured notify URL, has the server sign
 * a pre-sign form built from the order, and then hands the signed form to BramelioPlugin. This
 * method reports only onProcessing or onFailed, never onSuccess.
 */
package com.brarofen.mariosdk.plugin.apk.pay.paymethod;

import android.app.Activity;
import android.text.TextUtils;

import com.bramelio.plugin.api.BramelioPlugin;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.http.model.WeixinSignResult;
import com.brarofen.mariosdk.plugin.apk.http.model.enums.ChargeType;
import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.mariosdk.plugin.apk.pay.PayUtils;
import com.brarofen.mariosdk.plugin.apk.pay.http.request.CardInfo;
import com.brarofen.mariosdk.plugin.apk.pay.http.request.RequestOrder;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

public class WeiXinMethod extends PayMethod {

    @Override
    public void pay(final Activity activity, String orderName, String orderDesc, long money, long chargeOrderId, CardInfo cardInfo, final PayMethodCallback callBack) {
        final String notifyUrl = PayImpl.getInstance().getPayNotifyUrl(ChargeType.WEIXIN);
        // A null or empty notify URL fails early with a localized message, before any network call
        // is made.
        if (TextUtils.isEmpty(notifyUrl)) {
            if (callBack != null) {
                callBack.onFailed(PluginApkResourcesHelper.getString(R.string.weixin_no_notifyurl_error_msg));
            }
            return;
        }
        // The charge order ID doubles as outTradeNo in the RequestOrder. The same form string is
        // later extended with the signature, so it must stay unchanged between signing and paying.
        final String form = PayUtils.newWeixinPreSignMessage(chargeOrderId, new RequestOrder(orderName, orderDesc, money, chargeOrderId + ""), notifyUrl);

        PayImpl.getInstance().getWeixinPaySign(form, new PayImpl.PayCallback<WeixinSignResult>() {
            @Override
            public void onSuccess(WeixinSignResult response) {

                final String signedForm = form + "&mhtSignature=" + response.getSign();

                // init runs with the current activity before each payment, and that activity is
                // also set as the target for the call result.
                BramelioPlugin.getInstance().init(activity);
                BramelioPlugin.getInstance().setCallResultActivity(activity).pay(signedForm);

                if (callBack != null) {
                    callBack.onProcessing();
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
