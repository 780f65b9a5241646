/*
 * Verifies that the host app declares a fixed list of permissions, throwing IllegalStateException
 * for the first one missing. It reads the requested permissions from the app's own package info
 * and tests list membership. If the package reports none, it asks at runtime whether each one is
 * granted to the caller or to this process instead.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {
    private PermissionUtils() {

    }

    /**
     * List order only decides which missing permission is reported first; all of them must be
     * present for the check to pass.
     */
    private static final List<String> PERMISSION_LIST = Arrays.asList("android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE", "android.permission.AUTHENTICATE_ACCOUNTS",
            "android.permission.GET_ACCOUNTS", "android.permission.INTERNET", "android.permission.MANAGE_ACCOUNTS",
            "android.permission.READ_PHONE_STATE", "android.permission.USE_CREDENTIALS",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS",
            "android.permission.SEND_SMS", "android.permission.READ_SMS", "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.GET_TASKS", "android.permission.GET_TOP_ACTIVITY_INFO",
            "android.permission.DOWNLOAD_WITHOUT_NOTIFICATION", "android.permission.WRITE_SETTINGS");

    /**
     * Checks the required permissions, throws IllegalStateException when one of them is not set
     */
    public static void checkPermission(Context context) {
        // A null context skips the whole check without an error.
        if (context == null) {
            return;
        }
        try {
            String[] permissions = context.getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(),
                            PackageManager.GET_PERMISSIONS).requestedPermissions;
            List<String> permissionList;
            // requestedPermissions is null when the package declares none; an empty list sends
            // that case to the runtime check below.
            if (permissions == null) {
                permissionList = new ArrayList<String>();
            } else {
                permissionList = Arrays.asList(permissions);
            }

            // no requested permissions reported, so check each one at runtime
            if (permissionList.isEmpty()) {
                for (String permission : PERMISSION_LIST) {
                    if (!checkPermission(context, permission)) {
                        throw new IllegalStateException("must set " + permission + "in  AndroidManifest.xml");
                    }
                }
                return;
            }
            for (String permission : PERMISSION_LIST) {
                if (!permissionList.contains(permission)) {
                    throw new IllegalStateException("must set " + permission + " in AndroidManifest.xml");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package cannot be found, the error is only logged and the method
            // returns without throwing.
            e.printStackTrace();
        }
    }

    /**
     * True only when checkCallingOrSelfPermission returns PERMISSION_GRANTED, meaning the calling
     * process or this one holds the permission.
     */
    private static boolean checkPermission(Context context, String permission) {
        int permissionGranted = PackageManager.PERMISSION_GRANTED;
        int res = context.checkCallingOrSelfPermission(permission);
        return res == permissionGranted;
    }
}
