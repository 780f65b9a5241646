/*
 * Public entry point for the pay SDK that forwards every call to OakenShieldImpl, building order
 * maps where needed. init reads the static inDebug flag to decide whether to load the plugin
 * framework first. In debug mode it skips the load. Otherwise, a failed load shows a toast and
 * returns before OakenShieldImpl.init, so the ready gate stays closed and all later calls do
 * nothing. The price-based pay and singlePay overloads pack their three order fields into a map
 * with fixed keys before delegating.
 */
package com.brarofen.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brarofen.paysdk.config.PaySdkPluginConfigLoader;
import com.brarofen.pluginframework.PluginFrameworkInitor;
import com.brarofen.pluginframework.config.PluginType;

import java.util.HashMap;
import java.util.Map;

public class WandouPay
{

    /**
     * Read only inside init, so changing it after init has run has no effect.
     */
    public static boolean inDebug = false;

    public WandouPay()
    {
    }

    public static void init(Context context, String appKey, String secretKey)
    {
        if (inDebug)
        {
            // Debug mode relies on OakenShieldImpl's per-call plugin check to load the plugin on
            // first use.
            OakenShieldImpl.init(context, appKey, secretKey);
        } else
        {
            boolean loadSuccess = PluginFrameworkInitor.init(context, new PaySdkPluginConfigLoader(), PluginType.SDK_USE);
            if (!loadSuccess)
            {
                Toast.makeText(context, "\u652F\u4ED8\u52A0\u8F7D\u5931\u8D25", Toast.LENGTH_SHORT).show();
                // Returning here skips OakenShieldImpl.init, so its ready flag stays false.
                return;
            }

            OakenShieldImpl.init(context, appKey, secretKey);
        }
    }

    public static void login(Activity activity)
    {
        login(activity, null);
    }

    public static void login(Activity activity, String extra)
    {
        OakenShieldImpl.login(activity, extra);
    }

    public static void logout(Activity activity)
    {
        logout(activity, null);
    }

    public static void logout(Activity activity, String extra)
    {
        OakenShieldImpl.logout(activity, extra);
    }

    public static void reLogin(Activity activity)
    {
        reLogin(activity, ((String) (null)));
    }

    public static void reLogin(Activity activity, String extra)
    {
        OakenShieldImpl.reLogin(activity, extra);
    }

    public static void pay(Activity activity, String orderDesc, long orderPrice, String outTradeNo)
    {
        pay(activity, null, orderDesc, orderPrice, outTradeNo);
    }

    public static void pay(Activity activity, String extra, String orderDesc, long orderPrice, String outTradeNo)
    {
        HashMap orderInfo = new HashMap();
        orderInfo.put("order_desc", orderDesc);
        // The price is stored as its decimal string with no unit conversion, so 100 becomes "100"
        // and -5 becomes "-5".
        orderInfo.put("order_price", (new StringBuilder()).append(orderPrice).toString());
        orderInfo.put("order_outtrade_no", outTradeNo);
        // Goes through the map overload below, which passes straight to OakenShieldImpl.pay.
        pay(activity, extra, orderInfo);
    }

    public static void pay(Activity activity, Map<String, String> orderInfo)
    {
        pay(activity, null, orderInfo);
    }

    public static void pay(Activity activity, String extra, Map<String, String> orderInfo)
    {
        OakenShieldImpl.pay(activity, extra, orderInfo);
    }

    public static void queryPayRecords(Activity activity, String extra)
    {
        OakenShieldImpl.queryPayRecords(activity, extra);
    }

    public static void singlePay(Activity activity, String extra, String orderDesc, long orderPrice, String outTradeNo)
    {
        Log.i("Wandou", "WandouPay singlePay");
        HashMap orderInfo = new HashMap();
        orderInfo.put("order_desc", orderDesc);
        orderInfo.put("order_price", (new StringBuilder()).append(orderPrice).toString());
        orderInfo.put("order_outtrade_no", outTradeNo);
        // Builds the same three keys as pay but hands them to OakenShieldImpl.singlePay; no
        // overload without extra exists for this call.
        OakenShieldImpl.singlePay(activity, extra, orderInfo);
    }

    public static void recharge(Activity activity, String extra)
    {
        OakenShieldImpl.recharge(activity, extra);
    }
}
