package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

public interface OnScoreSubmittedListener {
  void onScoreSubmittedSuccess(long rankingListId, double score);

  void onScoreSubmittedFailed(WandouGamesError error, long rankingListId, double score);
}
