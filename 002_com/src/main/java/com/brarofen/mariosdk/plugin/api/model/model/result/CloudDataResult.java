package com.brarofen.mariosdk.plugin.api.model.model.result;

public interface CloudDataResult {
  byte[] getGameData();

  String getSlotId();
}
