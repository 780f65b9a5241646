package com.brarofen.mariosdk.plugin.apk.model;

public class MobileProfileModel {
  private BindingAccount bindingAccount;

  public BindingAccount getBindingAccount() {
    return bindingAccount;
  }

  public static class BindingAccount {
    private String bindingWdjAvatar;
    private String bindingWdjNickName;

    public String getBindingWdjAvatar() {
      return bindingWdjAvatar;
    }

    public String getBindingWdjNickName() {
      return bindingWdjNickName;
    }
  }
}
