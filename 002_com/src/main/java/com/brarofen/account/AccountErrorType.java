package com.brarofen.account;

/** The result of a check on an account input (AccountUtils). */
public enum AccountErrorType {
  OK,
  EMAIL_EMPTY,
  EMAIL_INVALID,
  TEL_EMPTY,
  TEL_INVALID,
  PASSWORD_EMPTY,
  PASSWORD_TOO_SHORT,
  PASSWORD_TOO_LONG,
  PASSWORD_INVALID,
  USERNAME_EMPTY,
  USERNAME_INVALID,
  USERNAME_TOO_LONG
}
