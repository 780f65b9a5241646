package com.brarofen.mariosdk.plugin.apk.api;

import android.app.Activity;
import android.content.Context;

import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.apk.WandouGamesImpl;

/**
 * The SDK side of the public API: holds the app's context for the whole SDK and hands each call
 * on to WandouGamesImpl. getInstance also makes the given activity the current one.
 */
public class WandouGamesPlugin {

  private static Context appContext;
  private static WandouGamesPlugin instance;

  /**
   * The game's login listener, kept so that a later login() (after a logout from the SDK's own
   * pages) reports to it too.
   */
  private OnLoginFinishedListener loginFinishedListener;

  private WandouGamesPlugin() {
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static synchronized WandouGamesPlugin getInstance(Activity activity) {
    appContext = activity.getApplicationContext();
    WandouGamesImpl.setCurrentActivity(activity);
    if (instance == null) {
      instance = new WandouGamesPlugin();
    }
    return instance;
  }

  public void init(long appKey, String securityKey) {
    WandouGamesImpl.init(WandouGamesImpl.getCurrentActivity(), appKey, securityKey);
  }

  public void login(OnLoginFinishedListener listener) {
    loginFinishedListener = listener;
    login();
  }

  public void login() {
    WandouGamesImpl.login(loginFinishedListener);
  }

  public void logout(OnLogoutFinishedListener listener) {
    WandouGamesImpl.logout(listener);
  }

  public void pay(Activity activity, String desc, Long money, String orderId) {
    WandouGamesImpl.pay(activity, desc, money, orderId);
  }
}
