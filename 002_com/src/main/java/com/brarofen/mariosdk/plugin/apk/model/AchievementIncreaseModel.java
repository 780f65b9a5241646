package com.brarofen.mariosdk.plugin.apk.model;

/**
 * A pending achievement increase (kept in the retry queue).
 */
public class AchievementIncreaseModel {
  private String id;
  private long value;

  public AchievementIncreaseModel(String id, long value) {
    this.id = id;
    this.value = value;
  }

  public String getId() {
    return id;
  }

  public long getValue() {
    return value;
  }
}
