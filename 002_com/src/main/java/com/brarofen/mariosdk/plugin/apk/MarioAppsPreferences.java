/*
 * Stores app-level SDK state in one private SharedPreferences file through static getters and
 * setters, with some keys kept per uid. init must run first, because every method except submit
 * dereferences the static pref, which stays null until then. Each write method opens an editor,
 * changes its key (clear removes all of them) and passes the editor to submit. submit chooses
 * between apply and a background commit by API level.
 */
package com.brarofen.mariosdk.plugin.apk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MarioAppsPreferences {
    
    private static final String KEY_ACHIEVEMENT_REVEAL_PREFIX = "achievement_reveal_";

    private static final String KEY_ACHIEVEMENT_UNLOCK_PREFIX = "achievement_unlock_";
    
    private static final String KEY_ACHIEVEMENT_INCREASE_PREFIX = "achievement_increase_";

    private static final String KEY_SCORE_LIST_PREFIX = "score_list_";

    private static final String KEY_FIRST_INIT = "first_init";

    /**
     * A single thread, so commits queued on older API levels reach disk in the order they were
     * submitted and never on the calling thread.
     */
    private static final ExecutorService pool = Executors.newSingleThreadExecutor();
    private static final String KEY_LAST_UID = "last_uid";
    private static final String KEY_FULLY_UPLOAD_CONTACTS_VERSION = "fully_upload_contacts_version";
    private static final long DEFAULT_DURATION = Constants.ONE_MINUTE * 30L;
    private static final String KEY_INVITATION_VERIFY_CODE = "invitation_verify_code";

    
    /**
     * The file name passed to getSharedPreferences. MarioUserPreferences uses a different file, so
     * clearing one leaves the other untouched.
     */
    private static final String PREFS_PATH = "mario-apps-prefs";
    private static SharedPreferences pref;
    
    private static final String KEY_SENT_APK_CHANNEL = "sent_apk_channel";
    
    private static final String KEY_GAME_QR_EXISTS = "game_qr_exists";

    private static final String KEY_APK_CHANNEL = "game_apk_channel";

    private static final String KEY_GAME_GROUP_ID = "game_group_id";
    private static final String KEY_DOWNLOAD_ID = "download_id";

    private static final String KEY_HAS_LEADERBOARD = "has_leaderboard";

    private static final String KEY_CAN_SCREENSHOT = "can_screenshot";

    private static final String KEY_LAST_PNS_TIME = "last_pns_time";

    private static final String KEY_LAST_CRASH_TIME = "last_crash_time";
    
    
    /**
     * Mode 0 is Context.MODE_PRIVATE. Calling init again just replaces pref with a handle to the
     * same file.
     */
    public static void init(Context context) {
        pref = context.getSharedPreferences(PREFS_PATH, 0);
    }
    
    @TargetApi(9)
    public static void submit(final Editor editor) {
        // The check is strictly greater than 9, so API 9 itself, where apply already exists, still
        // takes the commit path. apply updates memory at once and writes to disk asynchronously.
        // commit blocks, which is why it runs on pool rather than on the caller's thread.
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
     * Removes every key in this file, including first_init, so isFirstInit reports true again
     * afterwards.
     */
    public static void clear() {
        Editor editor = pref.edit();
        editor.clear();
        submit(editor);
    }
    
    /**
     * Defaults to true, so this stays true until setInitComplete has stored false.
     */
    public static boolean isFirstInit() {
        return pref.getBoolean(KEY_FIRST_INIT, true);
    }
    
    public static void setInitComplete() {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_FIRST_INIT, false);
        submit(editor);
    }

    /**
     * The key is the prefix followed by the uid: uid 42 reads score_list_42. A null uid becomes
     * the text null through string concatenation, giving score_list_null. Returns null when
     * nothing is stored for that uid.
     */
    public static String getScoreList(String uid) {
        return pref.getString(KEY_SCORE_LIST_PREFIX + uid, null);
    }

    public static void setScoreList(String uid, String scoreList) {
        Editor editor = pref.edit();
        editor.putString(KEY_SCORE_LIST_PREFIX + uid, scoreList);
        submit(editor);
    }

    public static void clearScoreList(String uid) {
        Editor editor = pref.edit();
        editor.remove(KEY_SCORE_LIST_PREFIX + uid);
        submit(editor);
    }

    /**
     * Uses the same per-uid key scheme as the score list under its own prefix, and the unlock and
     * increase lists below do the same with theirs. Each clear method removes only the one key for
     * that uid.
     */
    public static String getRevealList(String uid) {
        return pref.getString(KEY_ACHIEVEMENT_REVEAL_PREFIX + uid, null);
    }

    public static void setRevealList(String uid, String scoreList) {
        Editor editor = pref.edit();
        editor.putString(KEY_ACHIEVEMENT_REVEAL_PREFIX + uid, scoreList);
        submit(editor);
    }

    public static void clearRevealList(String uid) {
        Editor editor = pref.edit();
        editor.remove(KEY_ACHIEVEMENT_REVEAL_PREFIX + uid);
        submit(editor);
    }

    public static String getUnlockList(String uid) {
        return pref.getString(KEY_ACHIEVEMENT_UNLOCK_PREFIX + uid, null);
    }

    public static void setUnlockList(String uid, String scoreList) {
        Editor editor = pref.edit();
        editor.putString(KEY_ACHIEVEMENT_UNLOCK_PREFIX + uid, scoreList);
        submit(editor);
    }

    public static void clearUnlockList(String uid) {
        Editor editor = pref.edit();
        editor.remove(KEY_ACHIEVEMENT_UNLOCK_PREFIX + uid);
        submit(editor);
    }
    
    public static String getIncreaseList(String uid) {
        return pref.getString(KEY_ACHIEVEMENT_INCREASE_PREFIX + uid, null);
    }

    public static void setIncreaseList(String uid, String scoreList) {
        Editor editor = pref.edit();
        editor.putString(KEY_ACHIEVEMENT_INCREASE_PREFIX + uid, scoreList);
        submit(editor);
    }

    public static void clearIncreaseList(String uid) {
        Editor editor = pref.edit();
        editor.remove(KEY_ACHIEVEMENT_INCREASE_PREFIX + uid);
        submit(editor);
    }

    /**
     * Returns null until setLastUid has stored a value.
     */
    public static String getLastUid() {
        return pref.getString(KEY_LAST_UID, null);
    }

    public static void setLastUid(String uid) {
        Editor editor = pref.edit();
        editor.putString(KEY_LAST_UID, uid);
        submit(editor);
    }

    /**
     * Returns 1 when no version has been stored.
     */
    public static int getFullyUploadContactsVersion() {
        return pref.getInt(KEY_FULLY_UPLOAD_CONTACTS_VERSION, 1);
    }

    public static void setFullyUploadContactsVersion(int version) {
        Editor editor = pref.edit();
        editor.putInt(KEY_FULLY_UPLOAD_CONTACTS_VERSION, version);
        submit(editor);
    }

    public static String getInvitationVerifyCode() {
        return pref.getString(KEY_INVITATION_VERIFY_CODE, null);
    }

    public static void setInvitationVerifyCode(String verifyCode) {
        Editor editor = pref.edit();
        editor.putString(KEY_INVITATION_VERIFY_CODE, verifyCode);
        submit(editor);
    }

    /**
     * Defaults to false until setIsSentApkChannel stores true.
     */
    public static boolean isSentApkChannel() {
        return pref.getBoolean(KEY_SENT_APK_CHANNEL, false);
    }

    public static void setIsSentApkChannel(boolean isSent) {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_SENT_APK_CHANNEL, isSent);
        submit(editor);
    }

    public static void setApkChannel(String channel) {
        Editor editor = pref.edit();
        editor.putString(KEY_APK_CHANNEL, channel);
        submit(editor);
    }
    
    /**
     * Unlike most getters here, the fallback is an empty string, so an unset channel never comes
     * back as null.
     */
    public static String getApkChannel() {
        return pref.getString(KEY_APK_CHANNEL, "");
    }

    public static void setGameGroupId(String groupId) {
        Editor editor = pref.edit();
        editor.putString(KEY_GAME_GROUP_ID, groupId);
        submit(editor);
    }
    
    public static String getGameGroupId() {
        return pref.getString(KEY_GAME_GROUP_ID, null);
    }

    public static void setQrExists(boolean isQrExists) {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_GAME_QR_EXISTS, isQrExists);
        submit(editor);
    }

    public static boolean isGameQrExists() {
        return pref.getBoolean(KEY_GAME_QR_EXISTS, false);
    }

    /**
     * Returns -1 when no download id has been stored.
     */
    public static long getDownloadId() {
        return pref.getLong(KEY_DOWNLOAD_ID, -1);
    }

    public static void setDownloadId(long downloadId) {
        Editor editor = pref.edit();
        editor.putLong(KEY_DOWNLOAD_ID, downloadId);
        submit(editor);
    }

    public static void setHasLeaderBoard(boolean hasLeaderBoard) {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_HAS_LEADERBOARD, hasLeaderBoard);
        submit(editor);
    }

    public static boolean hasLeaderBoard() {
        return pref.getBoolean(KEY_HAS_LEADERBOARD, false);
    }

    public static boolean canScreenShot() {
        return pref.getBoolean(KEY_CAN_SCREENSHOT, false);
    }

    public static void setCanScreenShot(boolean screenShot) {
        Editor editor = pref.edit();
        editor.putBoolean(KEY_CAN_SCREENSHOT, screenShot);
        submit(editor);
    }

    /**
     * When the installed-apps list was last uploaded (0 before the first upload).
     */
    public static long getLastPnsTime() {
        return pref.getLong(KEY_LAST_PNS_TIME, 0);
    }

    /**
     * Stores the wall-clock time of this call in milliseconds since the epoch rather than a value
     * from the caller; getLastPnsTime reads it back.
     */
    public static void saveLastPnsTime() {
        Editor editor = pref.edit();
        editor.putLong(KEY_LAST_PNS_TIME, System.currentTimeMillis());
        submit(editor);
    }

    /**
     * The modification time of the last crash log reported (0 before the first report).
     */
    public static long getLastCrashTime() {
        return pref.getLong(KEY_LAST_CRASH_TIME, 0);
    }

    /**
     * Also stores the current wall-clock time at the moment of the call, in milliseconds.
     */
    public static void saveLastCrashTime() {
        Editor editor = pref.edit();
        editor.putLong(KEY_LAST_CRASH_TIME, System.currentTimeMillis());
        submit(editor);
    }
}
