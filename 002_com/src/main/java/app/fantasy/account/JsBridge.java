/*
 * Methods marked @JavascriptInterface for calls from web page script. Getters pass on game data
 * from GameInfo and the user id from UserProfile. logEvent forwards an event described in JSON,
 * recharge and openRecharge start payment flows, toast shows text, and requestPortrait fixes the
 * screen orientation. setActivity must come before any method that uses the stored activity.
 */
package app.fantasy.account;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.brarofen.oakenshield.pay.PayImpl;
import com.brarofen.oakenshield.util.ExternUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
  /**
   * Set through setActivity. recharge, toast, openRecharge and requestPortrait pass it on or call
   * it directly.
   */
  private Activity activity;

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public String getSDKVersion() {
    return GameInfo.getSdkVersion();
  }

  @JavascriptInterface
  public long getAppKey() {
    return GameInfo.getAppKey();
  }

  @JavascriptInterface
  public String getSecurityKey() {
    return GameInfo.getSecurityKey();
  }

  @JavascriptInterface
  public static String getGamePackageName() {
    return GameInfo.getGamePackageName();
  }

  @JavascriptInterface
  public static String getGameVersionCode() {
    return GameInfo.getGameVersionCode();
  }

  @JavascriptInterface
  public static String getUdid() {
    return GameInfo.getUdid();
  }

  @JavascriptInterface
  public static String getUid() {
    return UserProfile.getUid();
  }

  @JavascriptInterface
  public void recharge() {
    ActivityProvider.recharge(activity);
  }

  @JavascriptInterface
  public void toast(String text) {
    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
  }

  @JavascriptInterface
  public String logEvent(String eventId, String eventInfo, boolean realTime) {
    try {
      // Each top-level key of eventInfo becomes a map entry whose value is read as a string; for
      // example, {"level":3} gives level mapped to "3".
      HashMap<String, String> map = new HashMap<String, String>();
      JSONObject jsonObject = new JSONObject(eventInfo);
      // names() is null for an empty object
      JSONArray array = jsonObject.names();
      for (int i = 0; array != null && i < array.length(); i++) {
        String name = array.getString(i);
        String value = jsonObject.getString(name);
        map.put(name, value);
      }
      if (realTime) {
        ExternUtil.onEventRealTime(eventId, map);
      } else {
        ExternUtil.onEventRealTime(eventId, map);
      }
    } catch (JSONException e) {
      // Malformed JSON is returned to the script as the exception text instead of OK.
      return e.toString();
    }
    return "OK";
  }

  @JavascriptInterface
  public String openRecharge(String rechargeInfo) {
    // Each value stays null when its key is missing or has the wrong type, and both stay null if
    // rechargeInfo isn't valid JSON. The recharge call below runs in every case.
    Integer defaultMoney = null;
    Boolean checkEvent = null;
    try {
      JSONObject obj = new JSONObject(rechargeInfo);
      try {
        defaultMoney = obj.getInt("defaultMoney");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      try {
        checkEvent = obj.getBoolean("checkEvent");
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    PayImpl.getInstance(activity).recharge(activity, null, defaultMoney, checkEvent);
    return "OK";
  }

  @JavascriptInterface
  public boolean isGameSdk() {
    return true;
  }

  @JavascriptInterface
  public void requestPortrait() {
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

}
