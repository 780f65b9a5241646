package com.brarofen.mariosdk.plugin.apk.model;

/**
 * Reply to a cloud save: the slot's new version, or, on a conflict, the server's copy (Base64),
 * its RSA signature and version.
 */
public class ConflictModel extends BaseErrorModel {
  private boolean conflict;
  private String newGameData;
  private String newGameDataSign;
  private String newGameDataVersion;

  public boolean isConflict() {
    return conflict;
  }

  public String getNewGameData() {
    return newGameData;
  }

  public String getNewGameDataSign() {
    return newGameDataSign;
  }

  public String getNewGameDataVersion() {
    return newGameDataVersion;
  }
}
