package com.brarofen.mariosdk.plugin.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's service, declared in the host's manifest and started by name. Its push action hands
 * on to the push service, which fetches the pending pushes.
 */
public class WandouPluginService extends Service {

  private static final String ACTION_PUSH = "com.brarofen.mariosdk.plugin.apk.push";
  private static final String PUSH_SERVICE = "com.brarofen.mariosdk.plugin.apk.service.PushService";

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && ACTION_PUSH.equals(intent.getAction())) {
      startService(new Intent().setClassName(this, PUSH_SERVICE));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
