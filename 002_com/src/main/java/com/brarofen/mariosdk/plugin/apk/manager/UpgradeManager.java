/*
 * Checks the server for a newer plugin package over Wi-Fi, downloads it, and keeps it only if its
 * MD5 matches the one the server sent. The singleton guards the work with the volatile
 * isDownloading flag: checkUpdateAndDownload sets it on the calling thread and the background
 * thread clears it when done, so a call made while a check runs returns at once. The file is
 * downloaded under the unchecked name and hashed, then copied to the verified name on a match. The
 * unchecked file is then deleted whatever the outcome.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.model.UpgradeModel;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.utils.DownloadUtils;
import com.brarofen.mariosdk.plugin.apk.utils.FileUtils;
import com.brarofen.mariosdk.plugin.apk.utils.MD5Utils;
import com.brarofen.mariosdk.plugin.apk.utils.NetUtils;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;

import java.io.File;

public class UpgradeManager {

  private static final String CHECK_THREAD_NAME = "check-upgrade-thread";
  private static final String DOWNLOAD_FOLDER = "MarioPlugin";
  private static final String VERIFY_FILE_NAME = "mario-sdk-verify.apk";
  private static final String UNCHECK_FILE_NAME = "mario-sdk-uncheck.apk";
  private static UpgradeManager instance;
  /**
   * Written from both the caller and the worker thread, hence volatile.
   */
  private volatile boolean isDownloading = false;
  /**
   * Set on the worker thread from the latest upgrade response and read only inside that worker.
   */
  private String apkDownloadUrl;
  private String apkMd5;

  private UpgradeManager() {
  }

  public static synchronized UpgradeManager getInstance() {
    if (instance == null)
      instance = new UpgradeManager();
    return instance;
  }

  /**
   * Without Wi-Fi nothing happens and the flag stays false, so the next call checks again.
   */
  public synchronized void checkUpdateAndDownload() {
    if (isDownloading) {
      return;
    }

    if (NetUtils.isWifiConnected(WandouGamesPlugin.getAppContext())) {
      isDownloading = true;
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            UpgradeModel upgradeModel = SDKServerHelper.getUpgradeModel();
            // Both the download URL and the MD5 must be non-empty, or the run ends with no
            // download.
            if (upgradeModel != null && !TextUtils.isEmpty(upgradeModel.getSdkDownloadUrl())
                && !TextUtils.isEmpty(upgradeModel.getApkMd5())) {
              isDownloading = true;
              apkDownloadUrl = upgradeModel.getSdkDownloadUrl();
              apkMd5 = upgradeModel.getApkMd5();

              // The relative folder is DOWNLOAD_FOLDER plus the app key, so each host app gets its
              // own subfolder.
              boolean downloadComplete = DownloadUtils.downloadFile(
                  apkDownloadUrl, DOWNLOAD_FOLDER
                      + File.separator + SDKUtils.getAppKey(), UNCHECK_FILE_NAME);
              if (downloadComplete) {
                File unCheckFile;
                // Rebuilds the absolute path of the downloaded file, rooted at external storage
                // when it is mounted and at the app's private files directory otherwise. The
                // verified path below follows the same rule.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                  unCheckFile = new File(new StringBuilder(
                      Environment.getExternalStorageDirectory().getAbsolutePath()).append(
                      File.separator)
                      .append(DOWNLOAD_FOLDER).append(File.separator).append(
                          SDKUtils.getAppKey()).append(File.separator).append(
                          UNCHECK_FILE_NAME)
                      .toString());
                } else {
                  unCheckFile = new File(new StringBuilder(
                      WandouGamesPlugin.getAppContext().getFilesDir()
                          .getAbsolutePath())
                      .append(File.separator).append(DOWNLOAD_FOLDER)
                      .append(File.separator)
                      .append(SDKUtils.getAppKey()).append(File.separator)
                      .append(UNCHECK_FILE_NAME)
                      .toString());
                }

                String md5 = null;
                try {
                  if (unCheckFile.exists()) {
                    md5 = MD5Utils.getFileMD5(unCheckFile);
                    // apkMd5 is the receiver and was checked non-empty above, so a null md5 simply
                    // counts as a mismatch.
                    if (apkMd5.equals(md5)) {
                      File verifyFile;
                      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        verifyFile = new File(new StringBuilder(
                            Environment.getExternalStorageDirectory().getAbsolutePath()).append(
                            File.separator)
                            .append(DOWNLOAD_FOLDER).append(File.separator).append(
                                SDKUtils.getAppKey()).append(File.separator).append(
                                VERIFY_FILE_NAME)
                            .toString());
                      } else {
                        verifyFile = new File(new StringBuilder(
                            WandouGamesPlugin.getAppContext().getFilesDir()
                                .getAbsolutePath())
                            .append(File.separator).append(DOWNLOAD_FOLDER)
                            .append(File.separator)
                            .append(SDKUtils.getAppKey()).append(File.separator)
                            .append(VERIFY_FILE_NAME)
                            .toString());
                      }
                      FileUtils.copyFile(unCheckFile, verifyFile);
                    }
                  }
                } finally {
                  // Reached on match, mismatch or exception alike, so the unchecked file is
                  // deleted in every case.
                  if (unCheckFile.exists()) {
                    unCheckFile.delete();
                  }
                }
              }
            }
          } catch (Exception e) {
            // Any failure, such as a network or file error, is only printed, and the caller gets
            // no result.
            e.printStackTrace();
          } finally {
            // reset after a failed download too, or no later check would run
            isDownloading = false;
          }
        }
      }, CHECK_THREAD_NAME).start();
    }
  }
}
