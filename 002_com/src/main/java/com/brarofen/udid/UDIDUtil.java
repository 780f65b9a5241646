package com.brarofen.udid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id the SDK's servers know this device by: made once, then kept in the app's
 * preferences.
 */
public class UDIDUtil {

  private static final String PREFS = "udid";
  private static final String KEY_UDID = "udid";
  private static String udid;

  private UDIDUtil() {
  }

  public static synchronized String getUDID(Context context) {
    if (udid == null) {
      SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
      udid = prefs.getString(KEY_UDID, null);
      if (udid == null) {
        udid = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString(KEY_UDID, udid).commit();
      }
    }
    return udid;
  }
}
