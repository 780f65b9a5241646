/*
 * Static entry point for account and payment calls, gated by a flag that either init overload
 * raises after setting up LocalStorage. The three-argument init also registers an
 * ExternUtil.ExtraAPI: its reLogin goes to AccountTool, and its logout goes through AccountHelper
 * with a new WDJAccountManager. Each call after init gets the AccountImpl or PayImpl instance for
 * the activity and sid. pay sends a failure callback when the sid is not logged in;
 * queryPayRecords and recharge stop silently when there is no account.
 */
package com.brarofen.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.oakenshield.account.AccountImpl;
import com.brarofen.oakenshield.callback.CallbackWrapper;
import com.brarofen.oakenshield.pay.PayImpl;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.ExternUtil;
import com.brarofen.oakenshield.util.SLog;
import com.brarofen.paysdk.plugin.AccountTool;

import java.util.Map;

/**
 * 支付API：支付入口
 */
public class PayApi {

  private static final String TAG = PayApi.class.getSimpleName();

  /**
   * Static and only ever set to true, so once either init runs, every method stays open for the
   * process.
   */
  private static boolean isReady = false;

  /**
   * Called first by every public method except the init overloads, which return immediately when
   * it is false.
   */
  private static boolean checkReady() {
    if (!isReady) {
      SLog.w(TAG, "Pay API is not ready, make sure you had called init before.");
    }
    return isReady;
  }

  /**
   * 初始化支付API
   * 
   * @param context
   * @param appId
   * @param secretKey
   * @param stringResource
   */
  public static void init(Context context, String appId, String secretKey,
                          Resources stringResource) {
    // This overload registers no ExternUtil hooks; it only sets up storage, logs the app id and
    // raises the flag.
    LocalStorage.init(context, appId, secretKey);
    SLog.w("INIT", "account init "+appId);
    isReady = true;
  }

  /**
   * 初始化支付API
   * 
   * @param context
   * @param appId
   * @param secretKey
   */
  public static void init(Context context, String appId, String secretKey) {
    LocalStorage.init(context, appId, secretKey);
    // Only the three-argument init installs these hooks, and it does so after storage is
    // initialised and before the flag is raised.
    ExternUtil.setExtraAPI(new ExternUtil.ExtraAPI() {
      
      @Override
      public void reLogin(Activity activity, String sid) {
        // Gets the AccountTool for the current activity on each call and lets it relogin that sid.
        AccountTool.getInstance(activity).reLogin(activity, sid);
      }
      
      @Override
      public void logout(Activity activity, String sid) {
        // A fixed source label, sent with the sid to a WDJAccountManager that is built anew for
        // each logout together with its own LogSender.
        String ACCOUNT_MANAGER_SDK_LOGOUT_SOURCE = "pay-sdk-normal-logout";
        AccountHelper.logout(new WDJAccountManager(ACCOUNT_MANAGER_SDK_LOGOUT_SOURCE, sid, null,
                new AccountTool.LogSender()), activity);
      }
    });
    isReady = true;
  }

  /**
   * 账户登录
   * 
   * @param activity
   * @param sid 上传的sid
   */
  public static void login(Activity activity, String sid) {
    if (!checkReady())
      return;
    AccountImpl.getInstance(activity, sid).login(activity, sid);
  }

  /**
   * 账户登出
   * 
   * @param activity
   * @param sid
   */
  public static void logout(Activity activity, String sid) {
    if (!checkReady())
      return;
    AccountImpl.getInstance(activity, sid).logout(activity, sid);
  }

  /**
   * 账户重新登录
   * 
   * @param activity
   * @param sid
   */
  public static void reLogin(Activity activity, String sid) {
    if (!checkReady())
      return;
    AccountImpl.getInstance(activity, sid).reLogin(activity, sid);
  }

  /**
   * 付费接口：未登录时以失败回调结束
   * 
   * @param activity
   * @param sid 上传的sid
   * @param param 支付参数
   */
  public static void pay(Activity activity, String sid, Map<String, String> param) {
    // Before init this returns after the warning and sends no callback.
    if (!checkReady())
      return;

    AccountImpl account = AccountImpl.getInstance(activity, sid);
    account.hasAccount(sid);
    SLog.d(TAG, "Check if account had been login through P4: "
            + account.hasAccount(sid));

    // Login is checked with the static isLogined; failure yields a PAY FAIL callback with code -1
    // and empty strings instead of a silent return.
    if (!AccountImpl.isLogined(sid)) {
      SLog.e(TAG, "You should login first if you wanna pay..");
      CallbackWrapper.invoke(activity, -1, CallbackWrapper.Type.PAY,
              CallbackWrapper.Status.FAIL, "", "");
      return;
    }

    PayImpl.getInstance(activity, sid).pay(activity, sid, param);
  }

  /**
   * 查询账户历史支付记录
   * 
   * @param activity
   * @param sid
   */
  public static void queryPayRecords(Activity activity, String sid) {
    if (!checkReady())
      return;
    // A sid with no account gets no query and no callback.
    if (AccountImpl.getInstance(activity, sid).hasAccount(sid))
      PayImpl.getInstance(activity, sid).queryPayRecords(activity, sid);
  }
  
  /**
   * Logs before the readiness check, and has no login gate: the hasAccount result appears only in
   * the debug log before PayImpl.singlePay runs.
   */
  public static void singlePay(Activity activity, String sid, Map<String, String> param) {
    SLog.w("PayAPI","singlePay");
    if (!checkReady())
      return;
    AccountImpl account = AccountImpl.getInstance(activity, sid);
    account.hasAccount(sid);
    SLog.d(TAG, "Check if account had been login through P4: "
            + account.hasAccount(sid));
    
    PayImpl.getInstance(activity, sid).singlePay(activity, sid, param);
  }

  /**
   * 帐户充值
   * 
   * @param activity
   * @param sid
   */
  public static void recharge(Activity activity, String sid) {
    if (!checkReady())
      return;
    // A sid with no account gets no recharge and no callback.
    if (AccountImpl.getInstance(activity, sid).hasAccount(sid))
      PayImpl.getInstance(activity, sid).recharge(activity, sid);
  }
}
