package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.result.ConflictResult;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

public interface OnCloudDataSavedListener {
  void onSavedSuccess(String slotId);

  /** A conflict comes with a null error and a ConflictResult. */
  void onSavedFailed(String slotId, WandouGamesError error, ConflictResult conflict);
}
