package com.brarofen.mariosdk.plugin.apk.model;

/**
 * Which profile parts of the people in a reply the server should add.
 */
public class BaseRequestProfileModel extends BasicRequestModel {
  private MobileAccountOptions mobileAccountOptions;
  private WdjAccountOptions wdjAccountOptions;

  public void setMobileAccountOptions(MobileAccountOptions mobileAccountOptions) {
    this.mobileAccountOptions = mobileAccountOptions;
  }

  public void setWdjAccountOptions(WdjAccountOptions wdjAccountOptions) {
    this.wdjAccountOptions = wdjAccountOptions;
  }

  public static class MobileAccountOptions {
    private boolean withBindingAccount;
    private boolean withBindingAvatar;
    private boolean withBindingNickName;

    public MobileAccountOptions(boolean withBindingAccount, boolean withBindingAvatar,
        boolean withBindingNickName) {
      this.withBindingAccount = withBindingAccount;
      this.withBindingAvatar = withBindingAvatar;
      this.withBindingNickName = withBindingNickName;
    }
  }

  public static class WdjAccountOptions {
    private boolean withAvatar;
    private boolean withNickName;

    public WdjAccountOptions(boolean withAvatar, boolean withNickName) {
      this.withAvatar = withAvatar;
      this.withNickName = withNickName;
    }
  }
}
