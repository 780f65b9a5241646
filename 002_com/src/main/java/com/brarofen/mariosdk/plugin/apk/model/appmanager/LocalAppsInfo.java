package com.brarofen.mariosdk.plugin.apk.model.appmanager;

import java.util.List;

/**
 * The installed packages (user and system) and the Android SDK level.
 */
public class LocalAppsInfo {
  private List<UpgradeLocalAppInfo> userApps;
  private List<UpgradeLocalAppInfo> sysApps;
  private int sdkVersion;

  public void setUserApps(List<UpgradeLocalAppInfo> userApps) {
    this.userApps = userApps;
  }

  public void setSysApps(List<UpgradeLocalAppInfo> sysApps) {
    this.sysApps = sysApps;
  }

  public void setSdkVersion(int sdkVersion) {
    this.sdkVersion = sdkVersion;
  }
}
