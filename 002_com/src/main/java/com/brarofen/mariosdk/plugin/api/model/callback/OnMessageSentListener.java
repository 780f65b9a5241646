package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.WandouMessage;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

public interface OnMessageSentListener {
  void onMessageSentSuccess(WandouMessage message);

  void onMessageSentFailed(WandouMessage message, WandouGamesError error);
}
