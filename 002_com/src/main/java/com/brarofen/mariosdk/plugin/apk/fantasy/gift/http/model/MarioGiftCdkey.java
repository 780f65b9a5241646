package com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model;

/**
 * The reply of the gift acquire request: error code, the server's message and the key.
 */
public class MarioGiftCdkey {

  private Long error;
  private String feedback;
  private String cdkey;

  public Long getError() {
    return error;
  }

  public String getFeedback() {
    return feedback;
  }

  public String getCdkey() {
    return cdkey;
  }
}
