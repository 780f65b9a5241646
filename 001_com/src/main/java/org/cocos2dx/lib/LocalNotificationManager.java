package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Local notifications: an alarm per notification id that, when due, has
 * LocalNotificationAlarmReceiver show it; tapping it opens the game's activity.
 */
public class LocalNotificationManager {
    /** The notification icon: the app's icon (0 when it has none). */
    public static int iconId = 0;
    private static Context context;
    private static Class<? extends Activity> activityClass;

    /** The game's activity calls this first. */
    public static void init(Activity activity) {
        context = activity.getApplicationContext();
        activityClass = activity.getClass();
        iconId = activity.getApplicationInfo().icon;
    }

    public static void scheduleLocalNotification(int id, String header, String title, String body, int seconds) {
        Intent intent = new Intent(context, LocalNotificationAlarmReceiver.class);
        intent.putExtra("notif_type", id);
        intent.putExtra("notif_header", header);
        intent.putExtra("notif_title", title);
        intent.putExtra("notif_body", body);
        intent.putExtra("notif_activity", activityClass);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pendingIntent(intent, id));
    }

    public static void cancelLocalNotification(int id) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(pendingIntent(new Intent(context, LocalNotificationAlarmReceiver.class), id));
    }

    private static PendingIntent pendingIntent(Intent intent, int id) {
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
