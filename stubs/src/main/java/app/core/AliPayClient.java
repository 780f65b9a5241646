/*
 * Stand-in for the Alipay SDK's pay client under the name the code imports (app.core.AliPayClient,
 * the same service as com.alipay.sdk.app.PayTask): it hands the order to the PayTask stand-in,
 * which answers unpaid.
 */
package app.core;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class AliPayClient {

    private final Activity activity;

    public AliPayClient(Activity activity) {
        this.activity = activity;
    }

    public String pay(String info) {
        return new PayTask(activity).pay(info, true);
    }
}
