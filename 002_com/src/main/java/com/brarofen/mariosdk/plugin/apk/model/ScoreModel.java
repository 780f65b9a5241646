package com.brarofen.mariosdk.plugin.apk.model;

/**
 * A score for one ranking list (kept in the retry queue when it can't be sent).
 */
public class ScoreModel {
  private long rankingListId;
  private double score;

  public ScoreModel(long rankingListId, double score) {
    this.rankingListId = rankingListId;
    this.score = score;
  }

  public long getRankingListId() {
    return rankingListId;
  }

  public double getScore() {
    return score;
  }
}
