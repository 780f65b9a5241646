package com.brarofen.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.brarofen.base.config.GlobalConfig;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Facts about the device and the host app.
 */
public class SystemUtil {

  private SystemUtil() {
  }

  public static int getApiLevel() {
    return Build.VERSION.SDK_INT;
  }

  public static boolean aboveApiLevel(int level) {
    return Build.VERSION.SDK_INT >= level;
  }

  public static boolean isZTE() {
    return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase(Locale.US).contains("ZTE");
  }

  public static boolean isDeviceTablet(Context context) {
    return (context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  @SuppressWarnings("deprecation")
  public static Locale getLocale(Context context) {
    return context.getResources().getConfiguration().locale;
  }

  private static PackageInfo getPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (Exception e) {
      return null;
    }
  }

  public static String getVersionName(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? null : info.versionName;
  }

  public static int getVersionCode(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? 0 : info.versionCode;
  }

  /**
   * The host app's version name and code, e.g. "1.2.0.120".
   */
  public static String getFullVersion() {
    Context context = GlobalConfig.getAppContext();
    if (context == null) {
      return "";
    }
    return getVersionName(context) + "." + getVersionCode(context);
  }

  public static String getCPU() {
    return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
  }

  public static String getScreenResolution(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return metrics.widthPixels + "x" + metrics.heightPixels;
  }

  @SuppressWarnings("deprecation")
  public static String getMacAddress(Context context) {
    try {
      WifiManager wifi = (WifiManager) context.getApplicationContext()
          .getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
      return info == null ? null : info.getMacAddress();
    } catch (Exception e) {
      return null;
    }
  }

  @SuppressWarnings({"deprecation", "MissingPermission"})
  public static String getImei(Context context) {
    try {
      return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    } catch (Exception e) {
      return null;
    }
  }

  @SuppressWarnings("MissingPermission")
  public static String getImsi(Context context) {
    try {
      return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
          .getSubscriberId();
    } catch (Exception e) {
      return null;
    }
  }

  public static String getAndroidId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  @SuppressWarnings("deprecation")
  public static long getTotalInternalMemorySize() {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    return (long) stat.getBlockCount() * stat.getBlockSize();
  }

  /**
   * A system service's binder by name (android.os.ServiceManager), or null when there is none.
   */
  public static IBinder invokeGetService(String name) {
    try {
      Class<?> serviceManager = Class.forName("android.os.ServiceManager");
      Method getService = serviceManager.getMethod("getService", String.class);
      return (IBinder) getService.invoke(null, name);
    } catch (Exception e) {
      return null;
    }
  }

  public static IBinder getService(String name) {
    return invokeGetService(name);
  }
}
