package com.brarofen.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;

import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;

/**
 * The SDK's public entry. A game makes one with the Builder (its app id and secret), calls
 * init(activity) once from its activity, then login, logout and pay. The pay result comes back to
 * the activity's onActivityResult (read it with CallbackAdapter).
 */
public class WandouGamesApi {

  private final long appKey;
  private final String secretKey;
  private WandouGamesPlugin plugin;

  private WandouGamesApi(Builder builder) {
    this.appKey = builder.appKey;
    this.secretKey = builder.secretKey;
  }

  /**
   * Runs the SDK's init: stores, identity, permission check, account module, receivers, push,
   * background reports; the floating entrance shows once a user is logged in.
   */
  public void init(Activity activity) {
    plugin = WandouGamesPlugin.getInstance(activity);
    plugin.init(appKey, secretKey);
  }

  /**
   * Opens the SDK's login; the listener gets the player (id and token) or CANCEL.
   */
  public void login(OnLoginFinishedListener listener) {
    plugin.login(listener);
  }

  public void logout(OnLogoutFinishedListener listener) {
    plugin.logout(listener);
  }

  /**
   * Opens the SDK's pay page for an order of the game: what is bought, the price in fen, and the
   * game's order id.
   */
  public void pay(Activity activity, String desc, Long money, String orderId) {
    WandouGamesPlugin.getInstance(activity).pay(activity, desc, money, orderId);
  }

  public static class Builder {
    private final long appKey;
    private final String secretKey;

    /**
     * The context is the game's; the SDK takes its app context from the activity given to init.
     */
    public Builder(Context context, long appKey, String secretKey) {
      this.appKey = appKey;
      this.secretKey = secretKey;
    }

    public WandouGamesApi create() {
      return new WandouGamesApi(this);
    }
  }
}
