/*
 * Gathers the plugin's shared constants: endpoint strings, file paths under external storage, byte
 * and millisecond units, intent action and preference key names, and payment and invite
 * identifiers. Every member is public static final. Values built only from literals are
 * compile-time constants, so Java copies them into each class that uses them, and changing one
 * means recompiling those classes. The storage-based paths are computed once, when this class is
 * first initialized.
 */
package com.brarofen.mariosdk.plugin.apk;

import android.os.Environment;

import java.io.File;

public class Constants {
    
    public static final String PHOENIX_URL = "http://dl.vendor.example/files/phoenix/latest/vendor-vendor_wap.apk";
    
    /**
     * Read once at class initialization. Every path below that starts from it is not a
     * compile-time constant and keeps this value for the life of the process.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String WDJ_APK_NAME = "wandoujia.apk";
    /**
     * A relative path of three directory names joined with the platform separator. ROOT_PATH puts
     * the storage root in front of it, and WDJ_APK_PATH adds the file name under that directory.
     */
    public static final String SDK_PATH = "wandoujia" + File.separator + "mario" + File.separator + "sdk";
    public static final String ROOT_PATH = SDCARD_PATH + File.separator + SDK_PATH;
    public static final String WDJ_APK_PATH = ROOT_PATH + File.separator + WDJ_APK_NAME;
    /**
     * The directory that holds the screenshot, share and QR images; the three file paths below sit
     * directly inside it.
     */
    public static final String SCREEN_SHOT_FLODER = SDCARD_PATH + File.separator + "mario";
    public static final String SCREEN_SHOT_PATH = SCREEN_SHOT_FLODER + File.separator + "lastScreenShot.png";
    public static final String SCREEN_SHARE_PATH = SCREEN_SHOT_FLODER + File.separator + "lastShareScreenShot.png";
    public static final String SCREEN_SHARE_QR_PATH = SCREEN_SHOT_FLODER + File.separator + "qr.png";
    
    public static final String WDJ_DOWNLOAD_URL = "http://dl.vendor.example/files/phoenix/latest/vendor-vendor_qrcode.apk";

    /**
     * 1KB in bytes.
     */
    public static final long KB = 1024L;

    /**
     * 1MB in bytes.
     */
    public static final long MB = 1024L * 1024L;

    /**
     * 1GB in bytes.
     */
    public static final long GB = 1024L * 1024L * 1024L;
    
    /**
     * These durations are in milliseconds. For example, ONE_DAY works out to 24 × 60 × 60 × 1000 =
     * 86,400,000.
     */
    public static final long ONE_SECOND = 1000L;

    public static final long ONE_MINUTE = 60L * 1000L;
    
    public static final long ONE_HOUR = 60L * 60L * 1000L;

    public static final long ONE_DAY = 24L * 60L * 60L * 1000L;

    public static final long DEFAULT_LIST_ID = 0L;

    public static final String PACKAGENAME_PHOENIX = "com.brarofen.phoenix2";
    
    public static final String SDK_HOST = "http://mario.sdk.vendor.example";
    /**
     * SDK_HOST has no trailing slash, so the version path carries the leading one. The upload host
     * below does the opposite, and each pair joins with exactly one slash.
     */
    public static final String SDK_V1 = SDK_HOST + "/api/v1";

    public static final String SDK_UPLOAD_SERVER_HOST = "https://mario.vendor.example/";
    public static final String SDK_UPLOAD_SERVER_V1 = SDK_UPLOAD_SERVER_HOST + "api/v1";

    /**
     * These three end in a slash, so anything appended directly becomes the next path segment.
     */
    public static final String GROUP_NOTIFICATION = "http://group.vendor.example/notifications/";
    public static final String GROUP_GROUPS = "http://group.vendor.example/groups/";
    public static final String GROUP_TOPICS = "http://group.vendor.example/topics/";

    public static final String MARIO_FULLY_UPLOAD_CONTACTS_VERSION = "FULLY_UPLOAD_CONTACTS_VERSION";

    public static final String ACTION_PUSH = "com.brarofen.mariosdk.plugin.apk.push";
    public static final String ACTION_NOTIFICATION = "com.brarofen.mariosdk.plugin.apk.notification";
    public static final String ACTION_WANDOUGAME = "com.brarofen.mariosdk.plugin.apk.games";
    public static final String NETWORK_ERROR_MSG = "net work unavailable";
    public static final String SIGN_ERROR_MSG = "data sign invalid";

    public static final String API_SERVICE = "com.brarofen.mariosdk.plugin.api.WandouPluginService";
    
    public static final String PACKAGENAME_WECHAT = "com.tencent.mm";
    public static final String PACKAGENAME_QQ = "com.tencent.mobileqq";
    public static final String PACKAGENAME_WEIBO = "com.sina.weibo";
    public static final String PACKAGENAME_QZONE = "com.qzone";

    public static final String TOKEN_HOST = "https://account.vendor.example/";
    /**
     * Unlike the millisecond constants above, this is seconds per day times 14: 86,400 × 14 =
     * 1,209,600.
     */
    public static final long TOKEN_DURATION = 86400 * 14;
    
    public static final String FINISH_CALLBACK = "http://www.vendor.example/?callback=finish";

    
    public static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBiyFmdSQZYMfEjaUiDKehKKqmLdfG7REM1Z/mq6jpW1LbpjB+PZ097M4cjed6AdebdrF8GfuvdAeiM+MobWwtLJ+sk4n7tyDmOTnZ8E4jQ3x0Jiec2LyBgeDmbFu182QxZVG8MSBT601v7UUQMSlaVP4i0diPQv9MvncoDsj9kwIDAQAB";
    
    
    
    // 支付模块
    // 1.支付sdk 用户ID
    public static final String PAY_UID = "uid";
    // 2.支付SDK  getAuthority   paysdk-get-auth
    public static final String PAY_GET_AUTHORITY = "paysdk-get-auth";
    // 3.支付SDK  sendAuthority   paysdk-send-auth
    public static final String PAY_SEND_AUTHORITY = "paysdk-send-auth";
    public static final String PAY_SCHEME = "gamesdk";
    
    
    
    
    public static final String OAKENSHIELD_SAVE_USER_AUTHORITY = "oakenshield-plugin-saveUser";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    
    
    /**
     * Equal to Integer.MAX_VALUE, the largest possible int.
     */
    public static final int PAY_PRIORTY = 2147483647;
    
    
    public static final String MARIO_INVITE_SMS_ENABLE  = "MARIO_INVITE_SMS_ENABLE";
    
    public static final String MARIO_INVITE_SMS_LOCAL  = "MARIO_INVITE_DECLARATION_SEND_LOCALLY";
    public static final String MARIO_INVITE_SMS_SERVER  = "MARIO_INVITE_DECLARATION_SEND_BY_SERVER";
    
    public static final String ATUO_LOGIN_SOURCE = "mario_sdk";
    public static final String UPLOAD_CONTACTS_SOURCE = "mario_sdk_upload";

}
