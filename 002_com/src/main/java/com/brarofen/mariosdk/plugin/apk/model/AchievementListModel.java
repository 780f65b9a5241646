package com.brarofen.mariosdk.plugin.apk.model;

import java.util.List;

public class AchievementListModel extends BaseErrorModel {
  private List<AchievementModel> achievements;

  public List<AchievementModel> getAchievements() {
    return achievements;
  }
}
