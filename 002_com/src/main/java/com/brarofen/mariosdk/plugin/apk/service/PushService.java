package com.brarofen.mariosdk.plugin.apk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.brarofen.mariosdk.plugin.apk.HeartSocket;
import com.brarofen.mariosdk.plugin.apk.push.PushConfig;
import com.brarofen.mariosdk.plugin.apk.push.PushHelper;

/**
 * Fetches pending pushes each time the alarm fires (every PushConfig alarm interval), and keeps
 * the socket.io push connection when PushConfig asks for it.
 */
public class PushService extends Service {

  public static void scheduleAlarm(Context ctx) {
    long interval = PushConfig.getPushAlarmInterval(ctx);
    PendingIntent operation = PendingIntent.getService(ctx, 0,
        new Intent(ctx, PushService.class), PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
        SystemClock.elapsedRealtime() + interval, interval, operation);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    PushHelper.fetchPushContent(getApplicationContext());
    if (PushConfig.getKeepPushConnection(this)) {
      HeartSocket.init(getApplicationContext());
      HeartSocket.start();
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
