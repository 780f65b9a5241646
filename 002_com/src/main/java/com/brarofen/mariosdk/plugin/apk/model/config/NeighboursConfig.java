package com.brarofen.mariosdk.plugin.apk.model.config;

/**
 * The players around the player's own score in a ranking list.
 */
public class NeighboursConfig {
  private long rankinglistId;
  private String scoreType;
  private String playerType;
  private String spanType;

  public NeighboursConfig(long rankinglistId, String scoreType, String playerType, String spanType) {
    this.rankinglistId = rankinglistId;
    this.scoreType = scoreType;
    this.playerType = playerType;
    this.spanType = spanType;
  }

  public long getRankinglistId() {
    return rankinglistId;
  }

  public String getScoreType() {
    return scoreType;
  }

  public String getPlayerType() {
    return playerType;
  }

  public String getSpanType() {
    return spanType;
  }
}
