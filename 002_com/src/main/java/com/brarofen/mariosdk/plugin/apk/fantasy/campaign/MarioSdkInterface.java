/*
 * Holds the methods that a WebView page can call through @JavascriptInterface. They return SDK
 * identifiers and the account uid, and they start actions: recharge, toast, event logging, and
 * opening the feedback or pay-history screens. The host must call setContext or setActivity before
 * the page uses the bridge, because the action methods read these fields. The getters pass
 * straight through to SDKUtils or AccountStorage and keep no state of their own.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.campaign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.brarofen.mariosdk.plugin.apk.WandouGamesImpl;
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

/**
 * mario sdk interface exposed to js
 * */
public class MarioSdkInterface implements JsInterface {

	/**
	 * Read only by recharge. It can stay null when the bridge is given a non-activity context.
	 */
	private Activity activity;
	private Context context;
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setContext(Context context) {
		this.context = context;
		// A non-activity context leaves any activity set earlier in place, so calling setActivity
		// and then setContext keeps both.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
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
		// a page's bridge is given the WebView's context, which need not be an activity
		if (activity != null) {
			WandouGamesImpl.recharge(activity);
		} else {
			PayImpl.getInstance().recharge(context);
		}
	}
	
	@JavascriptInterface
	public void toast(String content) {
		// Needs context to be set first, because it is passed straight to Toast.makeText.
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}

	// eventName    String, event name
	// json_params  JsonObject, for example: {"key1":"value1", "key2":"value2"}
	// isRealTime   Boolean
	@JavascriptInterface
	public String logEvent(String eventId, String argsKvJsonStr, boolean isRealTime){
		// Returns "OK" on success, or the JSONException text, so the page can see why its
		// arguments were rejected.
		try {
			HashMap<String, String> kv = new HashMap<String, String>();
			// argsKvJsonStr must be a JSON object string. Malformed text throws JSONException,
			// which is caught below.
			JSONObject json= new JSONObject(argsKvJsonStr);
			JSONArray jsonArray = json.names();
			// names() is null for an empty object
			if (jsonArray != null) {
				for(int i = 0; i < jsonArray.length(); i++){
					String key = jsonArray.getString(i);
					// getString turns non-string values into text, so {"n":3} gives the entry n to
					// "3".
					kv.put(key, json.getString(key));
				}
			}
			if (isRealTime) {
				ExternUtil.onEventRealTime(eventId, kv);
			} else {
				ExternUtil.onEventRealTime(eventId, kv);
			}
			return "OK";
		} catch (JSONException e) {
			return e.toString();
		}
	}

	@JavascriptInterface
	public void feedback() {
		// Opens the feedback category screen with no extra arguments.
		FFActivity.launch(context, FFActivity.FFItem.FEEDBACK_CATEGORY, null);
	}

	@JavascriptInterface
	public void checkChargeHistory() {
		Bundle args = new Bundle();
		// Passes the enum name, "RECHARGE", under ARGUMENT_ORDER_TYPE to the pay-history screen.
		args.putString("ARGUMENT_ORDER_TYPE", OrderType.RECHARGE.name());
		FFActivity.launch(context, FFActivity.FFItem.PAY_HISTORY, args);
	}
}
