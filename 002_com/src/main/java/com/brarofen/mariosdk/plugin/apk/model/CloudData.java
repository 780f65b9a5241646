package com.brarofen.mariosdk.plugin.apk.model;

/**
 * The server's copy of a cloud-save slot: Base64 data, its RSA signature and its version.
 */
public class CloudData extends BaseErrorModel {
  private String gameData;
  private String gameDataSign;
  private String gameDataVersion;

  public String getGameData() {
    return gameData;
  }

  public String getGameDataSign() {
    return gameDataSign;
  }

  public String getGameDataVersion() {
    return gameDataVersion;
  }
}
