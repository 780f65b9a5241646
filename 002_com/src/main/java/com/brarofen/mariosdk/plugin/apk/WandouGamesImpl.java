package com.brarofen.mariosdk.plugin.apk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brarofen.account.dto.DeviceBean;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.contacts.ContactsHelper;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.StartingBarManager;
import com.brarofen.mariosdk.plugin.apk.log.LogConfiguration;
import com.brarofen.mariosdk.plugin.apk.manager.AchievementManager;
import com.brarofen.mariosdk.plugin.apk.manager.InviteManager;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;
import com.brarofen.mariosdk.plugin.apk.manager.AchievementManager;
import com.brarofen.mariosdk.plugin.apk.manager.InviteManager;
import com.brarofen.mariosdk.plugin.apk.manager.MonitorManager;
import com.brarofen.mariosdk.plugin.apk.manager.OnlineConfigManager;
import com.brarofen.mariosdk.plugin.apk.manager.ScoreManager;
import com.brarofen.mariosdk.plugin.apk.manager.UpgradeManager;
import com.brarofen.mariosdk.plugin.apk.manager.UploadPnsManager;
import com.brarofen.mariosdk.plugin.apk.pay.PayHelper;
import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.mariosdk.plugin.apk.push.PushHelper;
import com.brarofen.mariosdk.plugin.apk.utils.CrashLogUtils;
import com.brarofen.mariosdk.plugin.apk.utils.PermissionUtils;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;
import com.brarofen.udid.UDIDUtil;

/**
 * The SDK's implementation behind WandouGamesPlugin: the init sequence, login, logout, pay and
 * recharge, and the activity the SDK currently runs in.
 */
public class WandouGamesImpl {

  private static Activity currentActivity;

  private WandouGamesImpl() {
  }

  public static Activity getCurrentActivity() {
    return currentActivity;
  }

  public static void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  /**
   * Runs the init in the order the parts expect: the stores, the SDK's identity, the permission
   * check, the account module, the receivers, push, the background reports, then (on a worker
   * thread) the queued uploads, online config and invite history.
   */
  public static void init(Activity activity, long appKey, String securityKey) {
    Context ctx = activity.getApplicationContext();
    GlobalConfig.setAppContext(ctx);

    MarioAppsPreferences.init(ctx);
    MarioUserPreferences.init(ctx);
    AccountStorage.init(ctx);

    SDKUtils.setAppKey(appKey);
    SDKUtils.setSecurityKey(securityKey);
    SDKUtils.setGamePackageName(ctx.getPackageName());
    try {
      PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
      SDKUtils.setGameVersionCode(String.valueOf(info.versionCode));
      SDKUtils.setGameVersionName(info.versionName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    SDKUtils.setUdid(UDIDUtil.getUDID(ctx));

    PermissionUtils.checkPermission(ctx);

    MarioAccountManager.getInstance().init(activity, SDKUtils.getSDKSource(),
        String.valueOf(appKey), new DeviceBean());
    PayImpl.getInstance().init(ctx, appKey, securityKey);

    PayHelper.initReceiver(ctx);
    ContactsHelper.initReceiver(ctx);

    PushHelper.init(ctx);

    LogManager.install(ctx, new LogConfiguration());

    MonitorManager.getInstance().startMonitor();
    UpgradeManager.getInstance().checkUpdateAndDownload();
    UploadPnsManager.action();
    CrashLogUtils.reportCrashLog();

    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        AchievementManager.getInstance().uploadForgottenAchievements();
        ScoreManager.getInstance().submitForgottenScore();
        OnlineConfigManager.getInstance().asyncGetOnlineConfig();
        InviteManager.getInstance().initInviteHistory();
      }
    });

    // a user still logged in from an earlier start: the floating entrance shows over the game
    if (MarioAccountManager.getInstance().isLogin()) {
      StartingBarManager.getInstance(activity).show();
    }
  }

  /**
   * Opens the account screens; the listener gets the player, or CANCEL.
   */
  public static void login(final OnLoginFinishedListener listener) {
    MarioAccountManager.getInstance().loginWdj(null, new OnLoginFinishedListener() {
      @Override
      public void onLoginFinished(LoginFinishType type, UnverifiedPlayer player) {
        // Once a user is in, the floating entrance shows over the game.
        if (type != LoginFinishType.CANCEL && currentActivity != null) {
          StartingBarManager.getInstance(currentActivity).show();
        }
        if (listener != null) {
          listener.onLoginFinished(type, player);
        }
      }
    });
  }

  public static void logout(OnLogoutFinishedListener listener) {
    MarioAccountManager.getInstance().logout(listener);
  }

  public static void pay(Activity activity, String desc, Long money, String orderId) {
    currentActivity = activity;
    PayImpl.getInstance().pay(activity, desc, money, orderId);
  }

  public static void recharge(Activity activity) {
    currentActivity = activity;
    PayImpl.getInstance().recharge(activity);
  }
}
