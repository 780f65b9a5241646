package com.brarofen.mariosdk.plugin.api.model.callback;

import com.brarofen.mariosdk.plugin.api.model.model.result.UserInfoSettingResult;

public interface OnUserInfoSettingFinishedListener {
  void onUserInfoSettingFinishedListener(UserInfoSettingResult result);
}
