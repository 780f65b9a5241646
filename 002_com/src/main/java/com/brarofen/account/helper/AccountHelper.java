package com.brarofen.account.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.account.resources.AccountResourcesHelper;
import com.brarofen.account.runnable.LogoutRunnable;

/** Sets the account module up and opens its screen. */
public class AccountHelper {
  private static Context appContext;
  private static String channel;

  private AccountHelper() {}

  public static void init(Context context, AccountParams.Type type, Resources resources,
      String channelName) {
    appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    channel = channelName;
    AccountConfig.init(context);
    AccountResourcesHelper.setResources(resources);
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static String getChannel() {
    return channel;
  }

  /**
   * Opens activityClass (a host of the account fragments, see AccountActivityUtils) with the
   * params and the key under which it finds manager.
   */
  public static void showAccountActivity(Context context, WDJAccountManager manager,
      AccountParams params, Class<?> activityClass) {
    String key = AccountBaseFragment.saveAccountManager(manager);
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("account.intent.extra.ACCOUNT_PARAMS", params);
    intent.putExtra("account.intent.extra.ACCOUNT_MANAGER_KEY", key);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /** Logs out (off the main thread when called on it). */
  public static void logout(WDJAccountManager manager, Context context) {
    LogoutRunnable logout = new LogoutRunnable(manager);
    if (Looper.myLooper() == Looper.getMainLooper()) {
      new Thread(logout).start();
    } else {
      logout.run();
    }
  }
}
