/*
 * Static process-wide holder for SDK settings: version numbers and strings are returned as
 * constants, while the app key, security key, ids, package data and icon are stored by their
 * setters and read back by their getters, staying null until set.
 */
package game.sdk;

import android.graphics.Bitmap;

public class SdkInfo {
    /**
     * Holds -1 until setAppKey is called.
     */
    private static long appKey = -1;
    private static String gamePackageName;
    private static String gameVersionCode;
    private static Bitmap icon;
    private static int sdkFlag = 0;
    private static String securityKey;
    private static String udid;
    private static String uid;

    /**
     * Constant values, not read from any manifest or resource.
     */
    public static int getVersionCode() {
        return 525;
    }

    public static String getSdkVersion() {
        return "5.2.3";
    }

    public static String getSdkFlavor() {
        return "mario_sdk_manual";
    }

    public static String getPluginVersion() {
        return "4.0.0.0";
    }

    public static void setAppKey(long key) {
        appKey = key;
    }

    public static long getAppKey() {
        return appKey;
    }

    public static void setSecurityKey(String key) {
        securityKey = key;
    }

    public static String getSecurityKey() {
        return securityKey;
    }

    public static void setIcon(Bitmap bitmap) {
        icon = bitmap;
    }

    public static Bitmap getIcon() {
        return icon;
    }

    public static String getUdid() {
        return udid;
    }

    /**
     * Setters overwrite with no checks, so a later call replaces the stored value, null included.
     */
    public static void setUdid(String udid) {
        SdkInfo.udid = udid;
    }

    public static String getGameVersionCode() {
        return gameVersionCode;
    }

    public static void setGameVersionCode(String code) {
        gameVersionCode = code;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid1) {
        uid = uid1;
    }

    public static String getGamePackageName() {
        return gamePackageName;
    }

    public static void setGamePackageName(String gamePackageName1) {
        gamePackageName = gamePackageName1;
    }
}
