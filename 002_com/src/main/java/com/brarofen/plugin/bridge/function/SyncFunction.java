/*
 * Exposes a sync and backup plug-in to the host: backup preference checks, screens for cloud,
 * photo backup and settings, starting and stopping photo download, and handlers for SMS and
 * sync-change intents. Two nested functions are reached through it. getSyncInitFunction supplies
 * background runners, schedule checkers and application and account startup hooks, tying into
 * BackgroundServiceFuntion and AlarmServiceFunction. getMediaFunction checks photo folders and
 * scans files.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.view.View;

public interface SyncFunction extends BaseFunction {

  public boolean needAutoBackup();

  public boolean needBackupPhotos();

  public boolean needBackupApps();

  public void setAllAcceptBackup(Context context, boolean isClick);

  public void hideAllTips(View view);

  public void startCloudActivity(Context context, Bundle bundle);

  public void startBackupPhotosActivity(Context activity, String source);

  public void backupAllData(Context context);

  public SyncInitFunction getSyncInitFunction();

  public MediaFunction getMediaFunction();

  public void onBackgroundSettingBackupPreferenceClick(Context context, Preference preference);

  public void startBackupSettingActivity(Context context);

  public void startDownloadPhoto(Context context);

  public void stopDownloadPhoto(Context context);

  public void handleSmsReceivedIntent(Context context, Intent intent);

  public void handleSyncChangeReceiver(Context context, Intent intent);

  /**
   * MediaFunction and SyncInitFunction extend BaseFunction, yet PlatformProvider has no typed
   * accessor for them; they are obtained from this function.
   */
  public interface MediaFunction extends BaseFunction {
    public boolean inPhotoFolder(String path, boolean fileExists);

    /**
     * The listener's onScanCompleted receives a path together with its Uri.
     */
    public void scanFile(Context context, String[] paths, String[] mimeType,
        OnScanCompletedListener listener);
  }

  public interface SyncInitFunction extends BaseFunction {
    /**
     * Returns the runner for the given name as a BackgroundServiceFuntion.IBackgroundRunner.
     */
    public BackgroundServiceFuntion.IBackgroundRunner getBackgroundRunner(Context context, String runnerName);

    public AlarmServiceFunction.ScheduleChecker createScheduleChecker(Context context);

    public void initAccountProfile(Context context, Handler handler);

    public void initApplication(Context context);
  }

  public interface OnScanCompletedListener {
    public void onScanCompleted(String path, Uri uri);
  }
}
