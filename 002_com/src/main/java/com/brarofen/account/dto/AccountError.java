package com.brarofen.account.dto;

/** The account server's error codes. */
public enum AccountError {
  SUCCESS(0);

  private final int error;

  AccountError(int error) {
    this.error = error;
  }

  public int getError() {
    return error;
  }
}
