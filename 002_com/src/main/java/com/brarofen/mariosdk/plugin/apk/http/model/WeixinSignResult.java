package com.brarofen.mariosdk.plugin.apk.http.model;

/**
 * The pay server's signature of a WeChat-pay order form.
 */
public class WeixinSignResult {

  private String sign;

  public String getSign() {
    return sign;
  }
}
