package com.brarofen.mariosdk.plugin.apk.model;

/**
 * One achievement of the player: its id, status (HIDDEN, REVEALED, UNLOCKED) and progress.
 */
public class AchievementModel {
  private String id;
  private String status;
  private long currentSteps;

  public String getId() {
    return id;
  }

  public String getStatus() {
    return status;
  }

  public long getCurrentSteps() {
    return currentSteps;
  }
}
