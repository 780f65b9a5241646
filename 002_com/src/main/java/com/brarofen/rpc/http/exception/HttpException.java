package com.brarofen.rpc.http.exception;

/**
 * An HTTP reply whose status is not the one expected.
 */
public class HttpException extends Exception {

  private final int statusCode;

  public HttpException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
