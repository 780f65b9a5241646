package com.brarofen.mariosdk.plugin.api.model.callback;

public interface OnCheckLoginCompletedListener {
  void onCheckCompleted(boolean isLogin);
}
