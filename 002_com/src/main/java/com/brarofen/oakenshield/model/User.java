package com.brarofen.oakenshield.model;

/**
 * The account the pay SDK pays for, as the game SDK hands it over.
 */
public class User {

  private final Long uid;
  private final String nick;
  private final String userName;
  private final String avatar;

  public User(Long uid, String nick, String userName, String avatar) {
    this.uid = uid;
    this.nick = nick;
    this.userName = userName;
    this.avatar = avatar;
  }

  public Long getUid() {
    return uid;
  }

  public String getNick() {
    return nick;
  }

  public String getUserName() {
    return userName;
  }

  public String getAvatar() {
    return avatar;
  }
}
