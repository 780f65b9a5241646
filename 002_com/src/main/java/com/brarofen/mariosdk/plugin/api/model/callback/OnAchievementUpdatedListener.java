package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

public interface OnAchievementUpdatedListener {
  void onUpdatedSuccess(String achievementId, boolean isUnlocked);

  void onUpdatedFailed(String achievementId, WandouGamesError error);
}
