package com.brarofen.rpc.http.exception;

/**
 * A reply body that can't be parsed into the expected model.
 */
public class ContentParseException extends Exception {

  public ContentParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
