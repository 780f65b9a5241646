package com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model;

/**
 * The outcome of a pick-up: the error code as text, the server's message and the key.
 */
public class GiftBeanCdkey {

  private final String error;
  private final String data;
  private final String cdkey;

  public GiftBeanCdkey(String error, String data, String cdkey) {
    this.error = error;
    this.data = data;
    this.cdkey = cdkey;
  }

  public String getError() {
    return error;
  }

  public String getData() {
    return data;
  }

  public String getCdkey() {
    return cdkey;
  }
}
