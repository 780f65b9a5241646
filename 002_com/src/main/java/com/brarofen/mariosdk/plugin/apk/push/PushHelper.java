/*
 * Wires the plugin into push delivery. init starts the plugin service with the push action, maps
 * message type 256 to MarioSdkPushEntity for parsing, and schedules the push alarm.
 * fetchPushContent pulls pending pushes for this device's UDID using the stored auth, and routes
 * each one through a fresh MarioPushEntityProcessor. The setters only write PushConfig values,
 * which later fetches and the service read.
 */
package com.brarofen.mariosdk.plugin.apk.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.service.PushService;
import com.brarofen.mariosdk.plugin.apk.utils.LogUtils;
import com.brarofen.push.fecther.OfflinePushFetcher;
import com.brarofen.push.handler.PushEntityHandler;
import com.brarofen.udid.UDIDUtil;

public class PushHelper {

  private static final String TAG = "PushHelper";

  /**
   * Only the static members are meant to be used, so no instance is created.
   */
  private PushHelper() {
    super();
  }

  public static void init(Context ctx) {
    // 注册服务
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(
        ctx,
        "com.brarofen.mariosdk.plugin.api.WandouPluginService"));
    intent.setAction("com.brarofen.mariosdk.plugin.apk.push");
    ctx.startService(intent);

    // 注册消息
    PushEntityHandler.registerEntity(256,
        MarioSdkPushEntity.class);

    // 设定闹钟
    PushService.scheduleAlarm(ctx);
  }

  public static void setKeepConnection(Context ctx, boolean keepConnection) {
    PushConfig.setKeepPushConnection(ctx, keepConnection);
  }

  public static void setAlarmInterval(Context ctx, long interval) {
    PushConfig.setPushAlarmInterval(ctx, interval);
  }

  public static void setPushWifiOnly(Context ctx, boolean wifiOnly) {
    PushConfig.setPushWifiOnly(ctx, wifiOnly);
  }

  public static void fetchPushContent(Context ctx) {
    // With Wi-Fi-only on, a fetch runs only when no mobile network is connected. That also covers
    // having no connection at all. With the setting off, a fetch always runs.
    if (PushConfig.getPushWifiOnly(ctx)) {
      if (!NetworkUtil.isMobileNetworkConnected(ctx)) {
        OfflinePushFetcher offlinePushFetcher =
            new OfflinePushFetcher(ctx, UDIDUtil.getUDID(ctx),
                new PushEntityHandler(
                    ctx, new MarioPushEntityProcessor()));
        // The fetch is asynchronous, and its result is delivered to OfflineCallback.
        offlinePushFetcher.fetchPendingPushAsync(AccountStorage.getWDJAuth(), new OfflineCallback());
      }
    } else {
      OfflinePushFetcher offlinePushFetcher =
          new OfflinePushFetcher(ctx, UDIDUtil.getUDID(ctx),
              new PushEntityHandler(
                  ctx, new MarioPushEntityProcessor()));
      offlinePushFetcher.fetchPendingPushAsync(AccountStorage.getWDJAuth(), new OfflineCallback());
    }
  }

  private static class OfflineCallback implements OfflinePushFetcher.Callback {

    @Override
    public void fetchCompleted(boolean hasContent) {
      // Only logs whether the fetch found content. The entities themselves are dispatched through
      // the processor passed to the fetcher.
      LogUtils.d(TAG, "it's has content? " + hasContent);
    }
  }
}
