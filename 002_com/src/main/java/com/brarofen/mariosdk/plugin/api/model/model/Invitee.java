package com.brarofen.mariosdk.plugin.api.model.model;

public class Invitee {
  private final AccountType idtype;
  private final String id;

  public Invitee(AccountType idtype, String id) {
    this.idtype = idtype;
    this.id = id;
  }

  public AccountType getIdtype() {
    return idtype;
  }

  public String getId() {
    return id;
  }
}
