package com.brarofen.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in account as this device keeps it (one private SharedPreferences file): the
 * wdj_auth token, the account's fields, the captcha's seccode key. init must run first
 * (AccountHelper.init); before it nothing is saved and every getter reads empty.
 */
public class AccountConfig {
  private static final String PREFERENCE_NAME = "com.brarofen.account";
  private static final String KEY_WDJ_AUTH = "wdj_auth";
  private static final String KEY_WDJ_ACCOUNT = "wdj_account";
  private static final String KEY_WDJ_SECCODE = "wdj_seccode";
  private static final String KEY_WDJ_UID = "wdj_uid";
  private static final String KEY_WDJ_AVATAR = "wdj_avatar";
  private static final String KEY_WDJ_NICKNAME = "wdj_nickname";
  private static final String KEY_WDJ_USERNAME = "wdj_username";
  private static final String KEY_WDJ_EMAIL = "wdj_email";
  private static final String KEY_WDJ_TELEPHONE = "wdj_telephone";
  private static final String KEY_WDJ_EMAIL_VALIDATED = "wdj_email_validated";
  private static final String KEY_WDJ_TEL_VALIDATED = "wdj_tel_validated";
  private static final String KEY_WDJ_REGISTER_SOURCE = "wdj_register_source";
  private static final String KEY_WDJ_ACCOUNT_COMPLETED = "wdj_account_completed";
  private static final String KEY_WDJ_NEED_UPDATE_PASSWORD = "wdj_need_update_password";
  private static final String KEY_ACTIVE_SINA = "active_sina";
  private static final String KEY_ACTIVE_QQ = "active_qq";
  private static final String KEY_ACTIVE_RENREN = "active_renren";
  private static final String KEY_SINA_NICK = "sina_nick";
  private static final String KEY_QQ_NICK = "qq_nick";
  private static final String KEY_RENREN_NICK = "renren_nick";

  private static Context context;

  /** Told whether the account is signed in: its uid, or null when it isn't. */
  public interface Callback {
    void onCompleted(String loginId);
  }

  private AccountConfig() {}

  public static void init(Context ctx) {
    context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
  }

  public static Context getContext() {
    return context;
  }

  /** True once init has run, so the account can be saved. */
  public static boolean checkSaveStatus() {
    return context != null;
  }

  private static SharedPreferences prefs() {
    return context == null ? null : context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

  private static String getString(String key) {
    SharedPreferences prefs = prefs();
    return prefs == null ? null : prefs.getString(key, null);
  }

  private static void putString(String key, String value) {
    SharedPreferences prefs = prefs();
    if (prefs != null) {
      prefs.edit().putString(key, value).commit();
    }
  }

  private static boolean getBoolean(String key) {
    SharedPreferences prefs = prefs();
    return prefs != null && prefs.getBoolean(key, false);
  }

  private static void putBoolean(String key, boolean value) {
    SharedPreferences prefs = prefs();
    if (prefs != null) {
      prefs.edit().putBoolean(key, value).commit();
    }
  }

  private static void putLong(String key, long value) {
    SharedPreferences prefs = prefs();
    if (prefs != null) {
      prefs.edit().putLong(key, value).commit();
    }
  }

  public static boolean isLogin() {
    return !TextUtils.isEmpty(getWDJAuth());
  }

  public static void isLogin(Callback callback) {
    callback.onCompleted(isLogin() ? getWDJUid() : null);
  }

  public static String getWDJAuth() {
    return getString(KEY_WDJ_AUTH);
  }

  public static void setWDJAuth(String auth) {
    putString(KEY_WDJ_AUTH, auth);
  }

  /** Keeps the token of the account that just signed in, with its name. */
  public static void replaceWDJAuth(String account, String auth) {
    putString(KEY_WDJ_ACCOUNT, account);
    putString(KEY_WDJ_AUTH, auth);
  }

  public static String getWDJAccount() {
    return getString(KEY_WDJ_ACCOUNT);
  }

  public static String getWDJSeccode() {
    return getString(KEY_WDJ_SECCODE);
  }

  public static void setWDJSeccode(String seccode) {
    putString(KEY_WDJ_SECCODE, seccode);
  }

  public static String getWDJUid() {
    return getString(KEY_WDJ_UID);
  }

  public static void setWDJUid(String uid) {
    putString(KEY_WDJ_UID, uid);
  }

  public static String getWDJAvatar() {
    return getString(KEY_WDJ_AVATAR);
  }

  public static void setWDJAvatar(String avatar) {
    putString(KEY_WDJ_AVATAR, avatar);
  }

  public static String getWDJNickName() {
    return getString(KEY_WDJ_NICKNAME);
  }

  public static void setWDJNickName(String nickName) {
    putString(KEY_WDJ_NICKNAME, nickName);
  }

  public static String getWDJUserName() {
    return getString(KEY_WDJ_USERNAME);
  }

  public static void setWDJUserName(String userName) {
    putString(KEY_WDJ_USERNAME, userName);
  }

  public static String getWDJEmail() {
    return getString(KEY_WDJ_EMAIL);
  }

  public static void setWDJEmail(String email) {
    putString(KEY_WDJ_EMAIL, email);
  }

  public static String getWDJTelephone() {
    return getString(KEY_WDJ_TELEPHONE);
  }

  public static void setWDJTelephone(String telephone) {
    putString(KEY_WDJ_TELEPHONE, telephone);
  }

  public static boolean isWDJEmailValidated() {
    return getBoolean(KEY_WDJ_EMAIL_VALIDATED);
  }

  public static void setWDJEmailValidated(boolean validated) {
    putBoolean(KEY_WDJ_EMAIL_VALIDATED, validated);
  }

  public static boolean isWDJTelValidated() {
    return getBoolean(KEY_WDJ_TEL_VALIDATED);
  }

  public static void setWDJTelValidated(boolean validated) {
    putBoolean(KEY_WDJ_TEL_VALIDATED, validated);
  }

  public static String getWDJRegisterSource() {
    return getString(KEY_WDJ_REGISTER_SOURCE);
  }

  public static void setWDJRegisterSource(String registerSource) {
    putString(KEY_WDJ_REGISTER_SOURCE, registerSource);
  }

  public static boolean isWDJAccountCompleted() {
    return getBoolean(KEY_WDJ_ACCOUNT_COMPLETED);
  }

  public static void setWDJAccountCompleted(boolean completed) {
    putBoolean(KEY_WDJ_ACCOUNT_COMPLETED, completed);
  }

  public static void setWDJNeedUpdatePassword(boolean needUpdatePassword) {
    putBoolean(KEY_WDJ_NEED_UPDATE_PASSWORD, needUpdatePassword);
  }

  public static void setActiveSina(long bindTime) {
    putLong(KEY_ACTIVE_SINA, bindTime);
  }

  public static void setActiveQQ(long bindTime) {
    putLong(KEY_ACTIVE_QQ, bindTime);
  }

  public static void setActiveRenren(long bindTime) {
    putLong(KEY_ACTIVE_RENREN, bindTime);
  }

  public static void setSinaNick(String nick) {
    putString(KEY_SINA_NICK, nick);
  }

  public static void setQQNick(String nick) {
    putString(KEY_QQ_NICK, nick);
  }

  public static void setRenrenNick(String nick) {
    putString(KEY_RENREN_NICK, nick);
  }
}
