/*
 * Runs a web-based pay flow. PayImpl creates the order on the server, and on success the returned
 * H5 URL is shown in EasyLinkPayFragment over the activity's content view. That fragment is handed
 * the callback so it can report the result.
 */
package com.brarofen.mariosdk.plugin.apk.pay.paymethod;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.fantasy.fragment.EasyLinkPayFragment;
import com.brarofen.mariosdk.plugin.apk.http.model.EasyLinkOrder;
import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.mariosdk.plugin.apk.pay.http.request.CardInfo;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

public class EasylinkMethod extends PayMethod {

    @Override
    public void pay(final Activity activity, String orderName, String orderDesc, long money, long chargeOrderId, CardInfo cardInfo, final PayMethodCallback callBack) {
        PayImpl.getInstance().createEasylinkOrder(chargeOrderId, new PayImpl.PayCallback<EasyLinkOrder>() {
            @Override
            public void onSuccess(EasyLinkOrder response) {
                // onProcessing fires before the URL and activity checks, so a caller can receive
                // onProcessing followed by onFailed(""). callBack is used without a null check
                // here, so it must be non-null.
                callBack.onProcessing();
                if (Utils.isActivityStateGood(activity) && !TextUtils.isEmpty(response.getH5PluginOrderUrl())) {
                    // The activity must be a FragmentActivity for this cast to work. The fragment
                    // replaces android.R.id.content under the back stack name "easy_link", and
                    // commitAllowingStateLoss avoids an exception if state was already saved.
                    EasyLinkPayFragment easyLinkPayFragment = EasyLinkPayFragment.newInstance(response.getH5PluginOrderUrl(), callBack);
                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(android.R.id.content, easyLinkPayFragment)
                            .addToBackStack("easy_link").commitAllowingStateLoss();
                } else {
                    callBack.onFailed("");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                callBack.onFailed(errorMessage);
            }
        });
    }

}
