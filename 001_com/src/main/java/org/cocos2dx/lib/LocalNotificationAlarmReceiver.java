/*
 * Posts a local notification built from the title, body and target activity in the incoming
 * broadcast's extras; tapping it opens that activity.
 */
package org.cocos2dx.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

public class LocalNotificationAlarmReceiver
  extends BroadcastReceiver
{
  public LocalNotificationAlarmReceiver() {}
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle extras = paramIntent.getExtras();
    int i = extras.getInt("notif_type");
    extras.getString("notif_header");
    String str1 = extras.getString("notif_title");
    String str2 = extras.getString("notif_body");
    Class activityClass = (Class)extras.getSerializable("notif_activity");
    // With no activity class in the extras, no notification is posted.
    if (activityClass != null)
    {
      Intent localIntent = new Intent(paramContext, activityClass);
      // Value of Intent.FLAG_ACTIVITY_SINGLE_TOP, so an activity already on top is reused.
      localIntent.setFlags(536870912);
      // Value of PendingIntent.FLAG_ONE_SHOT, so the intent can be sent at most once.
      PendingIntent pendingIntent = PendingIntent.getActivity(paramContext, 0, localIntent, 1073741824);
      NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
      int j = LocalNotificationManager.iconId;
      int iconId;
      if (j != 0)
        iconId = j;
      else
        iconId = android.R.drawable.ic_notification_overlay;
      if (Build.VERSION.SDK_INT >= 16)
      {
        String channelId = "local_notifications";
        // From API 26 posting needs a channel, and creating one with an existing id keeps a single
        // channel.
        if (Build.VERSION.SDK_INT >= 26)
          localNotificationManager.createNotificationChannel(new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        Notification localNotification = new NotificationCompat.Builder(paramContext, channelId).setContentTitle(str1).setContentText(str2).setSmallIcon(iconId).setContentIntent(pendingIntent).build();
        // Adds DEFAULT_SOUND and FLAG_AUTO_CANCEL, so it plays the default sound and is dismissed
        // when tapped.
        localNotification.defaults |= 0x1;
        localNotification.flags |= 0x10;
        // notif_type is the notification id, so a later one with the same type replaces this one.
        localNotificationManager.notify(i, localNotification);
      }
    }
  }
}
