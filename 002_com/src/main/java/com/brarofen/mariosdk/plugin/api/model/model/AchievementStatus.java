package com.brarofen.mariosdk.plugin.api.model.model;

/** An achievement's state for a player; sent by its toString name. */
public enum AchievementStatus {
  HIDDEN,
  REVEALED,
  UNLOCKED
}
