package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.Invitee;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

public interface OnInviteSentListener {
  void sentFailed(Invitee invitee, WandouGamesError error);
}
