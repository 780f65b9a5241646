package com.brarofen.mariosdk.plugin.apk.model;

/**
 * Where to download a newer SDK and the MD5 of that apk; both empty when there is none.
 */
public class UpgradeModel extends BaseErrorModel {
  private String sdkDownloadUrl;
  private String apkMd5;

  public String getSdkDownloadUrl() {
    return sdkDownloadUrl;
  }

  public String getApkMd5() {
    return apkMd5;
  }
}
