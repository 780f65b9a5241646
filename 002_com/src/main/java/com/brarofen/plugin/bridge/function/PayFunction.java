/*
 * Bridges payment and account actions to a pay plug-in. init takes a Context with an app id and
 * key, and the remaining calls take the current Activity. Recharge, record queries, login and
 * logout each take a source string. The login and register success calls carry a user id and a
 * JSONObject of user info.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface PayFunction extends BaseFunction {

  public void init(Context ctx, String appId, String appKey);

  public void singlePay(Activity act, String itemName, Map<String, String> params);

  public void recharge(Activity act, String source);

  public void queryPayRecords(Activity act, String source);

  public void login(Activity act, String source);

  public void logout(Activity act, String source);

  public void onLoginSuccess(Activity act, String userId, JSONObject userInfo);

  public void onRegisterSuccess(Activity act, String userId, JSONObject userInfo);

  public void onLoginCancel(Activity act, String userId);

  public void pay(Activity act, String trcode, Map<String, String> kv);
}
