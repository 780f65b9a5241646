package com.brarofen.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.brarofen.base.config.GlobalConfig;

public class NetworkUtil {

  private NetworkUtil() {
  }

  private static NetworkInfo getActiveNetwork(Context context) {
    if (context == null) {
      return null;
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return manager == null ? null : manager.getActiveNetworkInfo();
  }

  public static boolean isWifiConnected(Context context) {
    NetworkInfo info = getActiveNetwork(context);
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  public static boolean isMobileNetworkConnected(Context context) {
    NetworkInfo info = getActiveNetwork(context);
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
  }

  /**
   * The connection type and the telephony subtype; -1 for each when there is no connection.
   */
  public static int[] getNetworkTypeInfo(Context context) {
    NetworkInfo info = getActiveNetwork(context);
    if (info == null || !info.isConnected()) {
      return new int[] {-1, -1};
    }
    return new int[] {info.getType(), info.getSubtype()};
  }

  /**
   * The connection type of the app's context (ConnectivityManager.TYPE_*), -1 when not connected.
   */
  public static int getNetworkType() {
    return getNetworkTypeInfo(GlobalConfig.getAppContext())[0];
  }

  public static String getNetworkTypeName(Context context) {
    NetworkInfo info = getActiveNetwork(context);
    return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
  }

  /**
   * The mobile operator's name, or null when unknown.
   */
  public static String getISP(Context context) {
    TelephonyManager telephony =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return telephony == null ? null : telephony.getNetworkOperatorName();
  }
}
