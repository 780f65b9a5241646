package com.brarofen.paysdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.brarofen.account.listener.ILog;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

import java.util.HashMap;

/**
 * The game SDK's account, as the pay SDK reaches it: re-login opens the SDK's login.
 */
public class AccountTool {

  private static AccountTool instance;

  public static synchronized AccountTool getInstance(Activity activity) {
    if (instance == null) {
      instance = new AccountTool();
    }
    return instance;
  }

  public void reLogin(Activity activity, String sid) {
    WandouGamesPlugin.getInstance(activity).login();
  }

  /**
   * The account module's log events from the pay SDK's logout, reported as the SDK's account log.
   */
  public static class LogSender implements ILog {

    @Override
    public void sendLog(Context context, String eventName, HashMap<String, String> param) {
      LogHelper.reportAccountLog(eventName, param);
    }
  }
}
