package com.brarofen.mariosdk.plugin.apk.model;

import java.util.List;

/**
 * The player's own row in each ranking list asked for.
 */
public class MyRankingsModel extends BaseErrorModel {
  private List<MyRanking> rankings;

  public List<MyRanking> getRankings() {
    return rankings;
  }

  public static class MyRanking {
    private long rankingListId;
    private long rank;
    private double score;

    public long getRankingListId() {
      return rankingListId;
    }

    public long getRank() {
      return rank;
    }

    public double getScore() {
      return score;
    }
  }
}
