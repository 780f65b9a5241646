/*
 * Persists three push settings in the default SharedPreferences: keep-connection, Wi-Fi-only and
 * the alarm interval. Their defaults are false, false and 1800000. Each setter stages one value on
 * an editor and passes it to submit, so writes never block the caller.
 */
package com.brarofen.mariosdk.plugin.apk.push;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushConfig {

  /**
   * Cached on the first getPref call, so the context given in later calls is ignored.
   */
  private static SharedPreferences pref;

  private static final String KEY_KEEP_PUSH_CONNECTION = "keep_push_connection";

  private static final String KEY_PUSH_WIFI_ONLY = "push_wifi_only";

  private static final String KEY_PUSH_ALARM_INTERVAL = "push_alarm_interval";

  private static final long DEFAULT_DURATION = 1800000L;

  // use single thread, as it will execute only one by one
  private static final ExecutorService pool = Executors.newSingleThreadExecutor();

  private static SharedPreferences getPref(Context ctx) {
    if (pref == null) {
      pref = PreferenceManager.getDefaultSharedPreferences(ctx);
    }
    return pref;
  }

  public static void setKeepPushConnection(Context ctx, boolean keepPushConnection) {
    SharedPreferences.Editor editor = getPref(ctx).edit();
    editor.putBoolean(KEY_KEEP_PUSH_CONNECTION, keepPushConnection);
    submit(editor);
  }

  public static boolean getKeepPushConnection(Context ctx) {
    return getPref(ctx).getBoolean(KEY_KEEP_PUSH_CONNECTION, false);
  }

  public static void setPushWifiOnly(Context ctx, boolean wifiOnly) {
    SharedPreferences.Editor editor = getPref(ctx).edit();
    editor.putBoolean(KEY_PUSH_WIFI_ONLY, wifiOnly);
    submit(editor);
  }

  public static boolean getPushWifiOnly(Context ctx) {
    return getPref(ctx).getBoolean(KEY_PUSH_WIFI_ONLY, false);
  }

  public static void setPushAlarmInterval(Context ctx, long duration) {
    SharedPreferences.Editor editor = getPref(ctx).edit();
    editor.putLong(KEY_PUSH_ALARM_INTERVAL, duration);
    submit(editor);
  }

  public static long getPushAlarmInterval(Context ctx) {
    return getPref(ctx).getLong(KEY_PUSH_ALARM_INTERVAL, DEFAULT_DURATION);
  }

  @TargetApi(9)
  public static void submit(final SharedPreferences.Editor editor) {
    // Devices on API levels above 9 use apply, which writes in the background. API 9 and below run
    // the blocking commit on the single-thread pool, so queued writes finish in submission order.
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
}
