/*
 * Polls every 5 seconds on a daemon timer to see whether the top activity of the most recent task
 * belongs to this app. It reports foreground or background only when the state changes from the
 * last poll. The state starts as UNKOWN, so the first successful poll always reports.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorManager {
  private static final String MONITOR_TIMER = "monitor_timer";
  private static final int MONITOR_INTERVAL = 5000;

  private Timer monitorTimer; 
  private MonitorTask monitorTask;
  
  /**
   * Read when the instance is first created, so the plugin's app context must be available before
   * the first getInstance.
   */
  private final String packageName = WandouGamesPlugin.getAppContext().getPackageName();

  private GameStatus gameStatus = GameStatus.UNKOWN;

  private MonitorManager() {}

  private static MonitorManager instance;

  public synchronized static MonitorManager getInstance() {
    if (instance == null) {
      instance = new MonitorManager();
    }
    return instance;
  }

  /**
   * Repeat calls do nothing once the timer exists. The first run comes 5000 ms after start, then
   * one every 5000 ms. The timer is a daemon, so it does not keep the process alive.
   */
  public synchronized void startMonitor() {
    if (monitorTimer == null) {
      monitorTimer = new Timer(MONITOR_TIMER, true);
      if (monitorTask == null) {
        monitorTask = new MonitorTask();
      }
      monitorTimer.schedule(monitorTask, MONITOR_INTERVAL, MONITOR_INTERVAL);
    }
  }

  class MonitorTask extends TimerTask {

    @Override
    public void run() {
      // Each guard below ends this poll quietly and leaves gameStatus unchanged until the next
      // tick.
      if (TextUtils.isEmpty(packageName)) {
        return;
      }
      ActivityManager activityManager =
          (ActivityManager) WandouGamesPlugin.getAppContext()
              .getSystemService(Context.ACTIVITY_SERVICE);
      if (activityManager == null) {
        return;
      }
      List<ActivityManager.RunningTaskInfo> processesList =
          activityManager.getRunningTasks(1);
      if (processesList == null || processesList.size() < 1) {
        return;
      }
      ActivityManager.RunningTaskInfo taskInfo = processesList.get(0);
      if (taskInfo == null) {
        return;
      }
      ComponentName componentName = taskInfo.topActivity;
      if (componentName == null) {
        return;
      }
      // Comparing with the stored state sends one report per transition. For example, foreground
      // for three polls reports true once.
      if (packageName.equals(componentName.getPackageName())) {
        if (gameStatus != GameStatus.ACTIVE) {
          LogHelper.reportGameActive (true);
          gameStatus = GameStatus.ACTIVE;
        }
      } else {
        if (gameStatus != GameStatus.BACKGROUND) {
          LogHelper.reportGameActive (false);
          gameStatus = GameStatus.BACKGROUND;
        }
      }
    }
  }

  private enum GameStatus {
    ACTIVE, BACKGROUND, UNKOWN
  }

}
