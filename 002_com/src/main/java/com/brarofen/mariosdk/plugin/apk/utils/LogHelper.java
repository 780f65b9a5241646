package com.brarofen.mariosdk.plugin.apk.utils;

import android.util.Log;

import com.brarofen.mariosdk.plugin.apk.Constants;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's event reports (account events, game active/background, crash logs, floating entrance
 * and gift clicks). Each event goes, on a worker thread, to the SDK's upload server as signed
 * content: content = JSON {event, params, appkey, udid, uid}, sign = MD5Utils.sign(content,
 * security key).
 */
public class LogHelper {

  private static final String TAG = "mario_log";
  static final String LOG_URL = Constants.SDK_UPLOAD_SERVER_V1 + "/log/event";

  /** Where an invite was sent from. */
  public enum EntranceFrom {
    INVITE_PAGE
  }

  /** The floating entrance's pages. */
  public enum FinalFantasyType {
    MAIN, ACCOUNT, GIFT, EVENT, MSG_PANEL, GROUP, SHARE, LEADERBOARD
  }

  private LogHelper() {
  }

  public static void reportAccountLog(String eventName, HashMap<String, String> params) {
    report("account_" + eventName, params);
  }

  public static void reportGameActive(boolean active) {
    report("game_active", params("active", String.valueOf(active)));
  }

  public static void reportCrashLog(String content) {
    report("crash_log", params("content", content));
  }

  public static void logFinalFantasy(FinalFantasyType type) {
    report("final_fantasy_show", params("type", type.name()));
  }

  public static void clickFinalFantasyButton(FinalFantasyType type) {
    report("final_fantasy_click", params("type", type.name()));
  }

  public static void showFinalFantasyView() {
    report("final_fantasy_view", null);
  }

  public static void logFloatingCreated() {
    report("floating_created", null);
  }

  public static void getFantasyGift(String packageName, String giftId) {
    HashMap<String, String> params = params("package_name", packageName);
    params.put("gift_id", giftId);
    report("get_gift", params);
  }

  public static void reportVipClick(int from, String giftType, long giftId) {
    HashMap<String, String> params = params("from", String.valueOf(from));
    params.put("gift_type", giftType);
    params.put("gift_id", String.valueOf(giftId));
    report("vip_click", params);
  }

  private static HashMap<String, String> params(String key, String value) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put(key, value);
    return params;
  }

  private static void report(final String event, final Map<String, String> params) {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          send(event, params);
        } catch (Exception e) {
          Log.w(TAG, "report " + event + " failed: " + e);
        }
      }
    });
  }

  private static void send(String event, Map<String, String> params) throws Exception {
    JSONObject content = new JSONObject();
    content.put("event", event);
    content.put("params", params == null ? new JSONObject() : new JSONObject(params));
    content.put("appkey", SDKUtils.getAppKey());
    content.put("udid", SDKUtils.getUdid());
    content.put("uid", AccountStorage.getWDJUid());
    String body = "content=" + URLEncoder.encode(content.toString(), "UTF-8") + "&sign="
        + MD5Utils.sign(content.toString(), SDKUtils.getSecurityKey());
    HttpURLConnection connection = (HttpURLConnection) new URL(LOG_URL).openConnection();
    try {
      connection.setConnectTimeout(7000);
      connection.setReadTimeout(7000);
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      OutputStream out = connection.getOutputStream();
      out.write(body.getBytes("UTF-8"));
      out.close();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        Log.w(TAG, "report " + event + ": HTTP " + connection.getResponseCode());
      }
    } finally {
      connection.disconnect();
    }
  }
}
