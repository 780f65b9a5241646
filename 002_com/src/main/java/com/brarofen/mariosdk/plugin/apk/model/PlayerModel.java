package com.brarofen.mariosdk.plugin.apk.model;

/**
 * One row of a ranking list.
 */
public class PlayerModel {
  private String uid;
  private String nickName;
  private long rank;
  private double score;

  public String getUid() {
    return uid;
  }

  public String getNickName() {
    return nickName;
  }

  public long getRank() {
    return rank;
  }

  public double getScore() {
    return score;
  }
}
