package com.brarofen.mariosdk.plugin.apk.model;

/**
 * The game's app info: where its lite apk is downloaded (shared as a QR code).
 */
public class AppDownloadModel extends BaseErrorModel {
  private App app;

  public App getApp() {
    return app;
  }

  public static class App {
    private String appLiteDownloadUrl;

    public String getAppLiteDownloadUrl() {
      return appLiteDownloadUrl;
    }
  }
}
