package com.brarofen.mariosdk.plugin.apk.model.config;

/**
 * A page of a ranking list.
 */
public class RankingListConfig {
  private long rankinglistId;
  private long index;
  private long size;
  private String scoreType;
  private String playerType;
  private String spanType;

  public RankingListConfig(long rankinglistId, long index, long size, String scoreType,
      String playerType, String spanType) {
    this.rankinglistId = rankinglistId;
    this.index = index;
    this.size = size;
    this.scoreType = scoreType;
    this.playerType = playerType;
    this.spanType = spanType;
  }

  public long getRankinglistId() {
    return rankinglistId;
  }

  public long getIndex() {
    return index;
  }

  public long getSize() {
    return size;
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
