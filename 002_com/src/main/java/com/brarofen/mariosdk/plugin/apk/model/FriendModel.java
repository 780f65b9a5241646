package com.brarofen.mariosdk.plugin.apk.model;

import com.brarofen.mariosdk.plugin.api.model.model.AccountType;

/**
 * A friend who can be invited: account type and id (a mobile friend's id is the md5 of the
 * number), and the contact name shown as remark.
 */
public class FriendModel {
  private AccountType idtype;
  private String id;
  private String remark;

  public FriendModel(AccountType idtype, String id) {
    this.idtype = idtype;
    this.id = id;
  }

  public AccountType getIdtype() {
    return idtype;
  }

  public String getId() {
    return id;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
