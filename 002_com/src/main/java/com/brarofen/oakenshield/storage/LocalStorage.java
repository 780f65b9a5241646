package com.brarofen.oakenshield.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.oakenshield.model.User;

/**
 * The pay SDK's settings (app id and key, set by init) and the account it pays for, kept in its
 * own preferences.
 */
public class LocalStorage {

  private static final String PREFS_NAME = "oakenshield";
  private static final String KEY_UID = "uid";
  private static final String KEY_NICK = "nick";
  private static final String KEY_USER_NAME = "user_name";
  private static final String KEY_AVATAR = "avatar";
  private static final String KEY_AUTH = "auth";

  private static LocalStorage currentConfig;
  private static Context appContext;

  private final String appId;
  private final String secretKey;

  private LocalStorage(String appId, String secretKey) {
    this.appId = appId;
    this.secretKey = secretKey;
  }

  public static void init(Context context, String appId, String secretKey) {
    appContext = context.getApplicationContext();
    currentConfig = new LocalStorage(appId, secretKey);
  }

  /**
   * null before init.
   */
  public static LocalStorage getCurrentConfig() {
    return currentConfig;
  }

  public String getAppId() {
    return appId;
  }

  public String getSecretKey() {
    return secretKey;
  }

  /**
   * A uid of 0 (or null) with no auth clears the account.
   */
  public static void saveUser(Context context, User user, String auth) {
    appContext = context.getApplicationContext();
    SharedPreferences.Editor editor = prefs().edit();
    if (user == null || user.getUid() == null || user.getUid() == 0L) {
      editor.clear();
    } else {
      editor.putLong(KEY_UID, user.getUid()).putString(KEY_NICK, user.getNick())
          .putString(KEY_USER_NAME, user.getUserName()).putString(KEY_AVATAR, user.getAvatar())
          .putString(KEY_AUTH, auth);
    }
    editor.commit();
  }

  /**
   * null when no account is kept.
   */
  public static User getUser() {
    if (appContext == null || prefs().getLong(KEY_UID, 0L) == 0L) {
      return null;
    }
    SharedPreferences prefs = prefs();
    return new User(prefs.getLong(KEY_UID, 0L), prefs.getString(KEY_NICK, null),
        prefs.getString(KEY_USER_NAME, null), prefs.getString(KEY_AVATAR, null));
  }

  public static String getAuth() {
    return appContext == null ? null : prefs().getString(KEY_AUTH, null);
  }

  private static SharedPreferences prefs() {
    return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
}
