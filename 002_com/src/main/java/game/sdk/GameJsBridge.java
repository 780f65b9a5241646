/*
 * Object exposed to WebView JavaScript through JavascriptInterface methods: it returns SDK
 * identity values from SDKUtils and AccountStorage, logs events, starts recharge through PayImpl
 * and opens FFActivity pages. setContext must be called before toast, recharge, feedback or the
 * history page are used, since they pass the stored context on, and requestPortrait does nothing
 * until setActivity is called.
 */
package game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.http.model.enums.OrderType;
import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.oakenshield.util.ExternUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameJsBridge {
    protected Activity activity;
    protected Context context;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getSDKVersion() {
        return SDKUtils.getSDKVersion();
    }

    @JavascriptInterface
    public long getAppKey() {
        return SDKUtils.getAppKey();
    }

    @JavascriptInterface
    public String getSecurityKey() {
        return SDKUtils.getSecurityKey();
    }

    @JavascriptInterface
    public static String getGamePackageName() {
        return SDKUtils.getGamePackageName();
    }

    @JavascriptInterface
    public static String getGameVersionCode() {
        return SDKUtils.getGameVersionCode();
    }

    @JavascriptInterface
    public static String getUdid() {
        return SDKUtils.getUdid();
    }

    @JavascriptInterface
    public static String getUid() {
        return AccountStorage.getWDJUid();
    }

    @JavascriptInterface
    public void recharge() {
        PayImpl.getInstance().recharge(this.context);
    }

    @JavascriptInterface
    public void toast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Converts params, a JSON object, into a flat string map, with getString coercing non-string
     * values to text; returns OK, or the exception text when params is not valid JSON.
     */
    @JavascriptInterface
    public String logEvent(String eventId, String params, boolean isRealTime) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            JSONObject theJson = new JSONObject(params);
            JSONArray nameArray = theJson.names();
            int index = 0;
            // names() is null for an empty object
            while (nameArray != null && index < nameArray.length()) {
                String key = nameArray.getString(index);
                map.put(key, theJson.getString(key));
                index++;
            }
            if (isRealTime) {
                ExternUtil.onEventRealTime(eventId, map);
            } else {
                ExternUtil.onEventRealTime(eventId, map);
            }
            return "OK";
        } catch (JSONException ex) {
            return ex.toString();
        }
    }

    @JavascriptInterface
    public String openRecharge(String config) {
        // These defaults apply when a key is missing, and also when config is not valid JSON, in
        // which case the error is only printed and recharge still opens.
        int defaultMoney = 0;
        boolean checkEvent = false;
        try {
            JSONObject jsonConfig = new JSONObject(config);
            defaultMoney = jsonConfig.optInt("defaultMoney", 0);
            checkEvent = jsonConfig.optBoolean("checkEvent", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayImpl.getInstance().recharge(this.context, checkEvent, defaultMoney);
        return "OK";
    }

    @JavascriptInterface
    public boolean isGameSdk() {
        // Returns true unconditionally, so a script can test for the bridge by calling it.
        return true;
    }

    @JavascriptInterface
    public void requestPortrait() {
        if (this.activity != null) {
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
            this.activity.setRequestedOrientation(1);
        }
    }

    @JavascriptInterface
    public void feedback() {
        FFActivity.launch(this.context, FFActivity.FFItem.FEEDBACK_CATEGORY, null);
    }

    @JavascriptInterface
    public void checkChargeHistory() {
        // The order type reaches the pay history page as its enum name under ARGUMENT_ORDER_TYPE.
        Bundle args = new Bundle();
        args.putString("ARGUMENT_ORDER_TYPE", OrderType.RECHARGE.name());
        FFActivity.launch(this.context, FFActivity.FFItem.PAY_HISTORY, args);
    }
}
