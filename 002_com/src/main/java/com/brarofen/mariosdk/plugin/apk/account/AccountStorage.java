/*
 * Keeps the signed-in account's fields (auth string, uid, nickname, username, avatar, email,
 * telephone, two validation flags, a completion flag, register source and three long ids under the
 * KEY_ACTIVE_* keys) in one private SharedPreferences file. init must run first: it saves the
 * application context and opens that file, and every getter and setter goes through the static
 * handle it sets. Each setter opens its own Editor, puts one key and hands it to submit, which
 * lets the write reach disk off the caller's thread. Getters return "", 0 or false for a key never
 * written, and isLogin treats a non-empty auth string as signed in.
 */
package com.brarofen.mariosdk.plugin.apk.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AccountStorage {
    /**
     * Name of the single preferences file; every key below lives in it.
     */
    private static final String GENERIC_CONFIG_PREFERENCE_NAME = "com.brarofen.mariosdk.plugin.apk.account";

    private static final String KEY_ACTIVE_RENREN = "ACTIVE_RENREN";
    private static final String KEY_ACTIVE_SINA = "ACTIVE_SINA";
    private static final String KEY_ACTIVE_QQ = "ACTIVE_QQ";
    public static final String KEY_WDJ_AUTH = "WDJ_AUTH";
    private static final String KEY_WDJ_AVATAR = "WDJ_AVATAR";
    private static final String KEY_WDJ_UID = "WDJ_UID";
    private static final String KEY_WDJ_NICKNAME = "WDJ_NICKNAME";
    /**
     * The stored strings are what sits on disk, and some carry a KEY_ prefix while others do not;
     * changing one would make existing saved values unreadable under the new name.
     */
    private static final String KEY_WDJ_ACCOUNT_COMPLETED = "KEY_WDJ_ACCOUNT_COMPLETED";
    private static final String KEY_WDJ_REGISTER_SOURCE = "KEY_WDJ_REGISTER_SOURCE";
    private static final String KEY_WDJ_USERNAME = "WDJ_USERNAME";
    private static final String KEY_WDJ_EMAIL_VALIDATED = "KEY_WDJ_EMAIL_VALIDATED";
    private static final String KEY_WDJ_TEL_VALIDATED = "KEY_WDJ_TEL_VALIDATED";
    private static final String KEY_WDJ_EMAIL = "KEY_WDJ_EMAIL";
    private static final String KEY_WDJ_TELEPHONE = "KEY_WDJ_TELEPHONE";

    /**
     * Holds the application context from init, so keeping it in a static field does not keep a
     * short-lived context such as an Activity alive.
     */
    private static Context context;
    /**
     * Null until init runs. Setters that test it for null then do nothing; the other setters and
     * all getters call methods on it, so they need init first.
     */
    private static SharedPreferences genericSharedPrefs;

    /**
     * One worker thread, so commits queued by submit run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    private AccountStorage() {}

    /**
     * Call once, before any other method; only the application context taken from the argument is
     * kept.
     */
    public static void init(Context context) {
        AccountStorage.context = context.getApplicationContext();
        genericSharedPrefs = getSharedPreferences(GENERIC_CONFIG_PREFERENCE_NAME);
    }

    private static SharedPreferences getGenericSharedPrefs() {
        return genericSharedPrefs;
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getSharedPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @TargetApi(9)
    public static void submit(final Editor editor) {
        // Above API 9, apply updates the in-memory values at once and writes to disk in the
        // background. At API 9 and below, commit runs on POOL, so the in-memory values change only
        // when that task runs, and a getter called right after a set may still return the old
        // value. In both branches submit returns before the data is on disk.
        if (Build.VERSION.SDK_INT > 9) {
            editor.apply();
        } else {
            POOL.execute(new Runnable() {
                @Override
                public void run() {
                    editor.commit();
                }
            });
        }
    }

    /**
     * Stores the username; clear writes "" here.
     */
    public static void setWDJUserName(String userName) {
        Editor editor = getGenericSharedPrefs().edit();
        editor.putString(KEY_WDJ_USERNAME, userName);
        submit(editor);
    }

    public static String getWDJUserName() {
        String userName = getGenericSharedPrefs()
            .getString(KEY_WDJ_USERNAME, "");
        return userName;
    }

    public static void setActiveSina(long uid) {
        Editor editor = getGenericSharedPrefs().edit();
        editor.putLong(KEY_ACTIVE_SINA, uid);
        submit(editor);
    }

    /**
     * Returns 0 when the key was never written, the same value clear writes for KEY_ACTIVE_QQ.
     */
    public static long getActiveSina() {
        long uid = getGenericSharedPrefs().getLong(KEY_ACTIVE_SINA, 0);
        return uid;
    }

    public static void setActiveQQ(long openID) {
        Editor editor = getGenericSharedPrefs().edit();
        editor.putLong(KEY_ACTIVE_QQ, openID);
        submit(editor);
    }

    public static long getActiveQQ() {
        long openID = getGenericSharedPrefs()
            .getLong(KEY_ACTIVE_QQ, 0);
        return openID;
    }

    public static void setActiveRenren(long openID) {
        Editor editor = getGenericSharedPrefs().edit();
        editor.putLong(KEY_ACTIVE_RENREN, openID);
        submit(editor);
    }

    public static long getActiveRenren() {
        long openID = getGenericSharedPrefs()
            .getLong(KEY_ACTIVE_RENREN, 0);
        return openID;
    }

    /**
     * This is the value isLogin checks: writing "" (as clear does) makes isLogin return false.
     */
    public static void setWDJAuth(String auth) {
        Editor editor = getGenericSharedPrefs().edit();
        editor.putString(KEY_WDJ_AUTH, auth);
        submit(editor);
    }

    public static String getWDJAuth() {
        String auth = getGenericSharedPrefs()
            .getString(KEY_WDJ_AUTH, "");
        return auth;
    }

    /**
     * Writes nothing if init has not run yet.
     */
    public static void setWDJUid(String uid) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putString(KEY_WDJ_UID, uid);
            submit(editor);
        }
    }

    public static void setWDJAvatar(String avatar) {
        Editor editor = getGenericSharedPrefs().edit();
        editor.putString(KEY_WDJ_AVATAR, avatar);
        submit(editor);
    }

    public static String getWDJAvatar() {
        String avatar = getGenericSharedPrefs()
            .getString(KEY_WDJ_AVATAR, "");
        return avatar;
    }

    public static void setWDJNickName(String nickname) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putString(KEY_WDJ_NICKNAME, nickname);
            submit(editor);
        }
    }

    public static String getWDJNickName() {
        String nickName = getGenericSharedPrefs()
            .getString(KEY_WDJ_NICKNAME, "");
        return nickName;
    }
    
    //wdj email validated
    public static void setWDJEmailValidated(boolean valid) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putBoolean(KEY_WDJ_EMAIL_VALIDATED, valid);
            submit(editor);
        }
    }

    /**
     * false when the flag was never written.
     */
    public static boolean isWDJEmailValidated() {
        return getGenericSharedPrefs().getBoolean(KEY_WDJ_EMAIL_VALIDATED, false);
    }

    //wdj mario account completed
    public static void setWDJAccountCompleted(boolean completed) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putBoolean(KEY_WDJ_ACCOUNT_COMPLETED, completed);
            submit(editor);
        }
    }

    public static boolean isWDJAccountCompleted() {
        return getGenericSharedPrefs().getBoolean(KEY_WDJ_ACCOUNT_COMPLETED, false);
    }

    //tel validated
    public static void setWDJTelValidated(boolean valid) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putBoolean(KEY_WDJ_TEL_VALIDATED, valid);
            submit(editor);
        }
    }

    public static boolean isWDJTelValidated() {
        return getGenericSharedPrefs().getBoolean(KEY_WDJ_TEL_VALIDATED, false);
    }
    
    //email
    public static void setWDJEmail(String email) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putString(KEY_WDJ_EMAIL, email);
            submit(editor);
        }
    }

    public static String getWDJEmail() {
        return getGenericSharedPrefs().getString(KEY_WDJ_EMAIL, "");
    }
    
    // telephone
    public static void setWDJTelephone(String telephone) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putString(KEY_WDJ_TELEPHONE, telephone);
            submit(editor);
        }
    }

    public static String getWDJTelephone() {
        return getGenericSharedPrefs().getString(KEY_WDJ_TELEPHONE, "");
    }
    
    // register Source
    public static void setWDJRegisterSource(String registerSource) {
        if (getGenericSharedPrefs() != null) {
            Editor editor = getGenericSharedPrefs().edit();
            editor.putString(KEY_WDJ_REGISTER_SOURCE, registerSource);
            submit(editor);
        }
    }

    public static String getWDJRegisterSource() {
        return getGenericSharedPrefs().getString(KEY_WDJ_REGISTER_SOURCE, "");
    }
    
    /**
     * Returns "" when unset; callers that store a numeric uid save it as its decimal string.
     */
    public static String getWDJUid() {
        return getGenericSharedPrefs()
            .getString(KEY_WDJ_UID, "");
    }

    /**
     * 检测是否登录
     * @return true已经登录 false没有登录
     */
    public static boolean isLogin() {
        // TextUtils.isEmpty is true for both null and "", so a stored auth of either kind counts
        // as not logged in.
        return !TextUtils.isEmpty(getWDJAuth());
    }

    /**
     * Resets the account keys by calling each setter with "", false or 0. Each call opens its own
     * Editor and submits it separately, so the values change one by one, not as a single edit, and
     * a reader in between can see some fields cleared and others not.
     */
    public static void clear() {
        setActiveQQ(0);
        setWDJNickName("");
        setWDJAuth("");
        setWDJAvatar("");
        setWDJUid("");
        setWDJAccountCompleted(false);
        setWDJEmail("");
        setWDJEmailValidated(false);
        setWDJTelephone("");
        setWDJTelValidated(false);
        setWDJUserName("");
        setWDJRegisterSource("");
    }

}
