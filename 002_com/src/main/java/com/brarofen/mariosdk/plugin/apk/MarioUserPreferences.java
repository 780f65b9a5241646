/*
 * Keeps per-user SDK state in its own private SharedPreferences file, separate from
 * MarioAppsPreferences. That state covers contact and rank-list timestamps, ranking, invite
 * picture path, weekly notice flags, cloud-save slot versions and a floating view position. init
 * must be called before any method other than submit, because pref stays null until then. Writes
 * go through this class's own submit and single-thread pool, which follow the same API-level rule
 * as MarioAppsPreferences.
 */
package com.brarofen.mariosdk.plugin.apk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Point;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lint flags edit() calls that are not followed by apply or commit in the same method. Here each
 * editor is finished inside submit instead.
 */
@SuppressLint("CommitPrefEdits")
public class MarioUserPreferences {

    private static final String KEY_LAST_CHECK_CONTACTS_MD5_TIME =
            "last_check_contacts_md5_time";
    private static final String KEY_CLOUD_SAVE_CONFLICT_VERSION_PREFIX = "cloud_save_conflict_version_";
    private static final String KEY_LAST_ENTER_TIME_WEEK = "last_enter_time_week";
    private static final String KEY_USER_INFO_RANKING = "user_info_ranking";
    private static final String KEY_INVITE_SHOW_PIC_PATH = "invite_show_pic_path";
    private static final String KEY_CAN_UPLOAD_CONTACTS = "can_upload_contacts";
    private static final String KEY_UPDATE_RANK_LIST_TIME_PREFIX = "last_update_rank_list_time_";
    private static final String KEY_GEN_CONTACTS_MAP_TIME_PREFIX = "last_gen_contacts_map_time_";
    private static final String KEY_FIRST_ENTER_GAME = "first_enter_game";
    private static final String KEY_NOTIFY_CARD_SHOWN_THIS_WEEK = "notify_card_shown_this_week";
    private static final String KEY_FLOATING_VIEW_X = "floating_view_x";
    private static final String KEY_FLOATING_VIEW_Y = "floating_view_y";
    private static final String KEY_CLOUD_SAVE_VERSION_PREFIX = "cloud_save_version_";
    
    private static final long DEFAULT_DURATION = Constants.ONE_MINUTE * 30L;

    private static final String PREFS_PATH = "mario-user-prefs";
    private static SharedPreferences pref;

    /**
     * This pool is separate from the one in MarioAppsPreferences, so the order of background
     * commits holds only within this file.
     */
    private static final ExecutorService pool = Executors.newSingleThreadExecutor();
    
    public static void init(Context context) {
        pref = context.getSharedPreferences(PREFS_PATH, 0);
    }
    
    @TargetApi(9)
    public static void submit(final Editor editor) {
        // Above API 9 this uses apply. API 9 and below run commit on the pool, so the blocking
        // write stays off the caller's thread.
        if (Build.VERSION.SDK_INT > 9) {
            editor.apply();
        } else {
            pool.execute(new Runnable() {
                
                @Override
                public void run() {
                    editor.commit();
                }
            });
        }
    }
    
    /**
     * Clears every per-user key at once, so first_enter_game and can_upload_contacts fall back to
     * their true defaults.
     */
    public static void clear() {
        Editor editor = pref.edit();
        editor.clear();
        submit(editor);
    }

    public static void setLastCheckContactsMd5Time(long currentTime) {
        Editor editor = pref.edit();
        editor.putLong(KEY_LAST_CHECK_CONTACTS_MD5_TIME, currentTime);
        submit(editor);
    }

    public static long getLastCheckContactsMd5Time() {
        return pref.getLong(KEY_LAST_CHECK_CONTACTS_MD5_TIME, 0);
    }

    /**
     * A non-null key is appended to the prefix, giving one timestamp per key. A null key stores
     * under the bare prefix instead of appending the text null.
     */
    public static void setGenContactsMapTime(String key, long currentTime) {
        Editor editor = pref.edit();
        if (key != null) {
            editor.putLong(KEY_GEN_CONTACTS_MAP_TIME_PREFIX + key, currentTime);
        } else {
            editor.putLong(KEY_GEN_CONTACTS_MAP_TIME_PREFIX, currentTime);
        }
        submit(editor);
    }

    /**
     * Makes the same key choice as the setter and returns 0 when nothing was stored.
     */
    public static long getGenContactsMapTime(String key) {
        if (key != null) {
            return pref.getLong(KEY_GEN_CONTACTS_MAP_TIME_PREFIX + key, 0);
        } else {
            return pref.getLong(KEY_GEN_CONTACTS_MAP_TIME_PREFIX, 0);
        }
    }

    /**
     * Uses the same key scheme as the contacts-map time, with its own prefix.
     */
    public static void setUpdateRankListTime(String key, long currentTime) {
        Editor editor = pref.edit();
        if (key != null) {
            editor.putLong(KEY_UPDATE_RANK_LIST_TIME_PREFIX + key, currentTime);
        } else {
            editor.putLong(KEY_UPDATE_RANK_LIST_TIME_PREFIX, currentTime);
        }
        submit(editor);
    }
    
    public static long getUpdateRankListTime(String key) {
        if (key != null) {
            return pref.getLong(KEY_UPDATE_RANK_LIST_TIME_PREFIX + key, 0);
        } else {
            return pref.getLong(KEY_UPDATE_RANK_LIST_TIME_PREFIX, 0);
        }
    }

    public static void setCanUploadContacts(boolean canUpload) {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_CAN_UPLOAD_CONTACTS, canUpload);
        submit(editor);
    }

    /**
     * Defaults to true, so uploading is allowed until false is stored.
     */
    public static boolean getCanUploadContacts() {
        return pref.getBoolean(KEY_CAN_UPLOAD_CONTACTS, true);
    }

    public static void setInviteShowPicPath(String picPath) {
        Editor editor = pref.edit();
        editor.putString(KEY_INVITE_SHOW_PIC_PATH, picPath);
        submit(editor);
    }
    
    public static String getInviteShowPicPath() {
        return pref.getString(KEY_INVITE_SHOW_PIC_PATH, null);
    }

    public static void setUserInfoRanking(long rank) {
        Editor editor = pref.edit();
        editor.putLong(KEY_USER_INFO_RANKING, rank);
        submit(editor);
    }

    /**
     * Returns -1 when no ranking has been stored.
     */
    public static long getUserInfoRanking() {
        return pref.getLong(KEY_USER_INFO_RANKING, -1);
    }

    /**
     * Returns 0 when no week has been stored.
     */
    public static int getLastEnterTimeWeek() {
        return pref.getInt(KEY_LAST_ENTER_TIME_WEEK, 0);
    }

    public static void setLastEnterTimeWeek(int week) {
        Editor editor = pref.edit();
        editor.putInt(KEY_LAST_ENTER_TIME_WEEK, week);
        submit(editor);
    }

    public static boolean getNotifyCardShownThisWeek() {
        return pref.getBoolean(KEY_NOTIFY_CARD_SHOWN_THIS_WEEK, false);
    }

    public static void setNotifyCardShownThisWeek(boolean shown) {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_NOTIFY_CARD_SHOWN_THIS_WEEK, shown);
        submit(editor);
    }

    public static boolean isFirstEnterGame() {
        return pref.getBoolean(KEY_FIRST_ENTER_GAME, true);
    }

    public static void setFirstEnterGame() {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_FIRST_ENTER_GAME, false);
        submit(editor);
    }

    /**
     * Unlike the timestamp methods, a null slotId is concatenated, giving cloud_save_version_null.
     * Returns null when the slot has no stored version.
     */
    public static String getCurrentSlotVersion(String slotId) {
        return pref.getString(KEY_CLOUD_SAVE_VERSION_PREFIX + slotId, null);
    }
    
    public static void setCurrentSlotVersion(String slotId, String version) {
        Editor editor = pref.edit();
        editor.putString(KEY_CLOUD_SAVE_VERSION_PREFIX + slotId, version);
        submit(editor);
    }
    
    /**
     * Conflict versions use a separate prefix, so one slot can hold a current version and a
     * conflict version side by side.
     */
    public static String getConflictSlotVersion(String slotId) {
        return pref.getString(KEY_CLOUD_SAVE_CONFLICT_VERSION_PREFIX + slotId, null);
    }
    
    public static void setConflictSlotVersion(String slotId, String version) {
        Editor editor = pref.edit();
        editor.putString(KEY_CLOUD_SAVE_CONFLICT_VERSION_PREFIX + slotId, version);
        submit(editor);
    }
    
    /**
     * An unset x comes back as Integer.MIN_VALUE and an unset y as Integer.MAX_VALUE. Each
     * coordinate falls back on its own if only its key is missing.
     */
    public static Point getFloatingViewPosition() {
        int x = pref.getInt(KEY_FLOATING_VIEW_X, Integer.MIN_VALUE);
        int y = pref.getInt(KEY_FLOATING_VIEW_Y, Integer.MAX_VALUE);
        return new Point(x, y);
    }
    
    /**
     * Writes both coordinates through one editor, so they are submitted together. point must not
     * be null.
     */
    public static void setFloatingViewPosition(Point point) {
        Editor editor = pref.edit();
        editor.putInt(KEY_FLOATING_VIEW_X, point.x);
        editor.putInt(KEY_FLOATING_VIEW_Y, point.y);
        submit(editor);
    }

}
