package com.brarofen.mariosdk.plugin.apk.model;

/**
 * The error code (0 = success) and message every server reply carries.
 */
public class BaseErrorModel {
  private long error;
  private String msg;

  public long getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }
}
