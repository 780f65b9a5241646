/*
 * Static entry point that lets account and payment calls through only after an init call has run,
 * and otherwise logs a warning and does nothing. Both init overloads set up LocalStorage with the
 * app id and secret key, then raise a shared flag. Each later call gets the AccountImpl or PayImpl
 * instance for the given activity and sid and passes the call on. pay also needs a logged-in sid
 * and sends a failure callback when there is none. queryPayRecords and recharge do nothing when no
 * account exists for the sid, while singlePay only logs that check.
 */
package com.brarofen.oakenshield;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.brarofen.oakenshield.account.AccountImpl;
import com.brarofen.oakenshield.callback.CallbackWrapper;
import com.brarofen.oakenshield.pay.PayImpl;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.SLog;

import java.util.Map;

/**
 * 支付API：支付入口
 */
public class InPayApi {

  private static final String TAG = InPayApi.class.getSimpleName();

  /**
   * Only assigned true, by either init overload; being static, one successful init opens every
   * method for the rest of the process.
   */
  private static boolean isReady = false;

  /**
   * Every public method except the init overloads calls this first and returns at once when it is
   * false.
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
    // Storage is set up before the flag is raised, so a call that gets past checkReady finds
    // LocalStorage already initialised.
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
    // Does the same as the four-argument overload but writes no log line.
    LocalStorage.init(context, appId, secretKey);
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
    // When init has not run, this returns after the warning and sends no callback.
    if (!checkReady())
      return;

    AccountImpl account = AccountImpl.getInstance(activity, sid);
    account.hasAccount(sid);
    SLog.d(TAG, "Check if account had been login through P4: "
            + account.hasAccount(sid));

    // Uses the static login check rather than the instance above; a sid that is not logged in gets
    // a PAY FAIL callback with code -1 and empty strings.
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
    // With no account for this sid the query is skipped and no callback is sent.
    if (AccountImpl.getInstance(activity, sid).hasAccount(sid))
      PayImpl.getInstance(activity, sid).queryPayRecords(activity, sid);
  }

  /**
   * Logs before the readiness check and, unlike pay, has no login gate: the hasAccount result is
   * only written to the debug log.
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
    // With no account for this sid the recharge is skipped and no callback is sent.
    if (AccountImpl.getInstance(activity, sid).hasAccount(sid))
      PayImpl.getInstance(activity, sid).recharge(activity, sid);
  }
}
