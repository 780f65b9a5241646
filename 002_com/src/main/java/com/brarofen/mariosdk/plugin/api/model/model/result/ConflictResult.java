package com.brarofen.mariosdk.plugin.api.model.model.result;

/** Both copies of a cloud slot that could not be saved over each other. */
public interface ConflictResult {
  byte[] getServerData();

  byte[] getLocalData();

  String getSlotId();
}
