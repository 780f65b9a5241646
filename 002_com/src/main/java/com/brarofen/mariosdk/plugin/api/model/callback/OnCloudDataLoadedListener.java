package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.result.CloudDataResult;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

public interface OnCloudDataLoadedListener {
  void onLoadedSuccess(String slotId, CloudDataResult result);

  void onLoadedFailed(String slotId, WandouGamesError error);
}
