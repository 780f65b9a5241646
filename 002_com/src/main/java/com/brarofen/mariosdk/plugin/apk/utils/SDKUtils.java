/*
 * Process-wide static store for fixed SDK constants and for values set at runtime: app key,
 * security key, icon bitmap, host game version and package name, and the device id. Setters and
 * getters share plain static fields with no synchronization. Until a setter runs, its getter
 * returns null, or -1 for the app key, so initialization has to happen before any reads.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.graphics.Bitmap;

public class SDKUtils {
    /**
     * Fixed version and source values, returned unchanged by the matching getters.
     */
    private static final String SDK_VERSION = "3.2.1";
    private static final String SDK_SOURCE = "mario_sdk_manual";
    private static final String AUTO_UPGRADE_JAR_VERSION = "3.0.0.3";
    private static final int SDK_VERSION_CODE = 522;
    /**
     * -1 marks an app key that has not been set yet.
     */
    private static long appKey = -1;
    private static String securityKey;
    private static Bitmap iconBitmap;
    private static int iconResource = 0;
    /**
     * The game version code is kept as a String, not a number, so callers compare it as text.
     */
    private static String gameVersionCode;
    private static String gameVersionName;
    private static String gamePackageName;
    private static String udid;

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static String getSDKSource() {
        return SDK_SOURCE;
    }

    public static String getAutoUpgradeJarVersion() {
        return AUTO_UPGRADE_JAR_VERSION;
    }

    /**
     * Each setter overwrites the previous value for the whole process; there is no reset besides
     * calling it again.
     */
    public static void setAppKey(long appKey) {
        SDKUtils.appKey = appKey;
    }

    public static long getAppKey() {
        return appKey;
    }

    public static void setSecurityKey(String securityKey) {
        SDKUtils.securityKey = securityKey;
    }

    public static String getSecurityKey() {
        return securityKey;
    }

    public static void setIconBitmap(Bitmap iconBitmap) {
        SDKUtils.iconBitmap = iconBitmap;
    }

    public static Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public static String getGameVersionCode() {
        return gameVersionCode;
    }

    public static void setGameVersionCode(String gameVersionCode) {
        SDKUtils.gameVersionCode = gameVersionCode;
    }

    public static String getGameVersionName() {
        return gameVersionName;
    }

    public static void setGameVersionName(String gameVersionName) {
        SDKUtils.gameVersionName = gameVersionName;
    }

    public static String getGamePackageName() {
        return gamePackageName;
    }

    public static void setGamePackageName(String gamePackageName) {
        SDKUtils.gamePackageName = gamePackageName;
    }

    public static String getUdid() {
        return udid;
    }

    public static void setUdid(String udid) {
        SDKUtils.udid = udid;
    }
}
