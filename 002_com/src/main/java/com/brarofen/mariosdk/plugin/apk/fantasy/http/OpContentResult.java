package com.brarofen.mariosdk.plugin.apk.fantasy.http;

/**
 * The op server's reply envelope: error code, message and the content.
 */
public class OpContentResult<T> {

  private final String error;
  private final String msg;
  private final T content;

  public OpContentResult(String error, String msg, T content) {
    this.error = error;
    this.msg = msg;
    this.content = content;
  }

  public T getContent() {
    return content;
  }
}
