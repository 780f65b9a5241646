package com.brarofen.mariosdk.plugin.apk.net.base.exception;

/**
 * A reply whose content can't be used (e.g. can't be decrypted).
 */
public class IllegalResourceException extends Exception {

  public IllegalResourceException(String message) {
    super(message);
  }
}
