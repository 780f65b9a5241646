package com.brarofen.account.dto;

import java.util.List;

/** A failed account operation as the screens and listeners get it. */
public class WandouResponse {
  private final int error;
  private final String msg;
  private final List<String> verificationGroups;

  public WandouResponse(int error, String msg) {
    this(error, msg, null);
  }

  public WandouResponse(int error, String msg, List<String> verificationGroups) {
    this.error = error;
    this.msg = msg;
    this.verificationGroups = verificationGroups;
  }

  public int getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }

  public List<String> getVerificationGroups() {
    return verificationGroups;
  }
}
