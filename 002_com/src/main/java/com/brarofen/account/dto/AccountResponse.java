package com.brarofen.account.dto;

import java.util.List;

/** One answer of the account server: an error code (0 is success), a message and the account. */
public class AccountResponse {
  private int error;
  private String msg;
  private AccountBean member;
  private List<String> verificationGroups;

  public int getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }

  public AccountBean getMember() {
    return member;
  }

  public List<String> getVerificationGroups() {
    return verificationGroups;
  }
}
