package com.brarofen.account.constants;

/** The kinds of the account screens and of their endings. */
public class AccountParamConstants {
  private AccountParamConstants() {}

  public enum FinishType {
    LOGIN,
    REGISTER,
    CANCEL
  }

  public enum FragmentType {
    LOGIN,
    REGISTER,
    SFZ_REGISTER
  }
}
