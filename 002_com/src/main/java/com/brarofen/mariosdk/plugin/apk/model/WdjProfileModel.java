package com.brarofen.mariosdk.plugin.apk.model;

public class WdjProfileModel {
  private WdjAccount wdjAccount;

  public WdjAccount getWdjAccount() {
    return wdjAccount;
  }

  public static class WdjAccount {
    private String wdjAvatar;
    private String wdjNickName;

    public String getWdjAvatar() {
      return wdjAvatar;
    }

    public String getWdjNickName() {
      return wdjNickName;
    }
  }
}
