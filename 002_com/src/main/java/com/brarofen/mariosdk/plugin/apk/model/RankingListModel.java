package com.brarofen.mariosdk.plugin.apk.model;

import java.util.List;

public class RankingListModel extends BaseErrorModel {
  private long rankingListId;
  private long total;
  private List<PlayerModel> players;

  public long getRankingListId() {
    return rankingListId;
  }

  public long getTotal() {
    return total;
  }

  public List<PlayerModel> getPlayers() {
    return players;
  }
}
