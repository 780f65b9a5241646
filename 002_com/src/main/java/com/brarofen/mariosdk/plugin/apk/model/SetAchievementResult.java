package com.brarofen.mariosdk.plugin.apk.model;

import java.util.List;

/**
 * Reply to an achievement unlock or increase: the ids it unlocked.
 */
public class SetAchievementResult extends BaseErrorModel {
  private List<String> unlockTriggers;

  public List<String> getUnlockTriggers() {
    return unlockTriggers;
  }
}
