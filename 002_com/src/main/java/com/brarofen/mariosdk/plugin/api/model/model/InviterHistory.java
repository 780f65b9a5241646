package com.brarofen.mariosdk.plugin.api.model.model;

public class InviterHistory {
  private final AccountType idtype;
  private final String id;
  private final String photo;
  private final String name;

  public InviterHistory(AccountType idtype, String id, String photo, String name) {
    this.idtype = idtype;
    this.id = id;
    this.photo = photo;
    this.name = name;
  }

  public AccountType getIdtype() {
    return idtype;
  }

  public String getId() {
    return id;
  }

  public String getPhoto() {
    return photo;
  }

  public String getName() {
    return name;
  }
}
