package com.brarofen.mariosdk.plugin.api.model.model;

/** The kind of a player's id; toString is its JSON form. */
public enum AccountType {
  MOBILE("mobile"),
  WDJ("wdj");

  private final String value;

  AccountType(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
