package com.brarofen.mariosdk.plugin.api.model.model;

/** The player a login hands back: its id, and the token the game's server checks. */
public class UnverifiedPlayer {
  private final String id;
  private final String token;

  public UnverifiedPlayer(String id, String token) {
    this.id = id;
    this.token = token;
  }

  public String getId() {
    return id;
  }

  public String getToken() {
    return token;
  }
}
