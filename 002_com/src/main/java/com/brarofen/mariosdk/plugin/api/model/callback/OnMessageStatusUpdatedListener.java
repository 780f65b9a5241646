package com.brarofen.mariosdk.plugin.api.model.callback;

import java.util.List;

import com.brarofen.mariosdk.plugin.api.model.model.MessageStatusModel;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

public interface OnMessageStatusUpdatedListener {
  void onMessageStatusUpdatedSuccess(List<MessageStatusModel> messageStatus);

  void onMessageStatusUpdatedFailed(List<MessageStatusModel> messageStatus, WandouGamesError error);
}
