package com.brarofen.mariosdk.plugin.apk.model.config;

import java.util.List;

/**
 * The player's own rank in the given ranking lists.
 */
public class UserInfoConfig {
  private List<Long> rankingListIds;
  private String spanType;
  private String playerType;

  public UserInfoConfig(List<Long> rankingListIds, String spanType, String playerType) {
    this.rankingListIds = rankingListIds;
    this.spanType = spanType;
    this.playerType = playerType;
  }

  public List<Long> getRankingListIds() {
    return rankingListIds;
  }

  public String getSpanType() {
    return spanType;
  }

  public String getPlayerType() {
    return playerType;
  }
}
