package com.brarofen.oakenshield.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.oakenshield.GameApi;
import com.brarofen.oakenshield.model.User;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.ExternUtil;
import com.brarofen.oakenshield.util.SLog;

/**
 * The pay SDK's side of the account: the account the host SDK handed over (LocalStorage). login
 * asks the host for its auth ("paysdk-get-auth"; the answer comes back as "paysdk-send-auth"),
 * and falls back to the host's re-login when the host has none.
 */
public class AccountImpl {

  private static final String TAG = "AccountImpl";
  public static final String GET_AUTH_AUTHORITY = "paysdk-get-auth";
  public static final String SEND_AUTH_AUTHORITY = "paysdk-send-auth";

  private static AccountImpl instance;

  private Activity activity;
  private String sid;

  private AccountImpl(Activity activity, String sid) {
    this.activity = activity;
    this.sid = sid;
  }

  public static synchronized AccountImpl getInstance(Activity activity, String sid) {
    if (instance == null) {
      instance = new AccountImpl(activity, sid);
    } else {
      instance.activity = activity;
      instance.sid = sid;
    }
    return instance;
  }

  /**
   * Signed in: an account with its auth is kept.
   */
  public static boolean isLogined(String sid) {
    return LocalStorage.getUser() != null && !TextUtils.isEmpty(LocalStorage.getAuth());
  }

  /**
   * An account is kept (its auth may be gone).
   */
  public boolean hasAccount(String sid) {
    return LocalStorage.getUser() != null;
  }

  public void login(final Activity activity, final String sid) {
    String scheme = "gamesdk" + LocalStorage.getCurrentConfig().getAppId();
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addDataScheme(scheme);
    filter.addDataAuthority(SEND_AUTH_AUTHORITY, null);
    final Context appContext = activity.getApplicationContext();
    appContext.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        appContext.unregisterReceiver(this);
        long uid = intent.getLongExtra(GameApi.EXTRA_UID, 0L);
        String auth = intent.getStringExtra(GameApi.EXTRA_AUTH);
        if (uid == 0L || TextUtils.isEmpty(auth)) {
          SLog.w(TAG, "host has no account, re-login");
          reLogin(activity, sid);
          return;
        }
        LocalStorage.saveUser(context, new User(uid, intent.getStringExtra(GameApi.EXTRA_NICK),
            intent.getStringExtra(GameApi.EXTRA_USER_NAME), null), auth);
      }
    }, filter, Context.RECEIVER_NOT_EXPORTED);
    Intent ask = new Intent(Intent.ACTION_SEND, Uri.parse(scheme + "://" + GET_AUTH_AUTHORITY));
    ask.setPackage(appContext.getPackageName());
    appContext.sendOrderedBroadcast(ask, null);
  }

  public void logout(Activity activity, String sid) {
    LocalStorage.saveUser(activity, null, null);
    if (ExternUtil.getExtraAPI() != null) {
      ExternUtil.getExtraAPI().logout(activity, sid);
    }
  }

  public void reLogin(Activity activity, String sid) {
    if (ExternUtil.getExtraAPI() != null) {
      ExternUtil.getExtraAPI().reLogin(activity, sid);
    }
  }
}
