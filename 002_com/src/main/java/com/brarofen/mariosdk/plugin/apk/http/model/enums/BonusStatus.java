package com.brarofen.mariosdk.plugin.apk.http.model.enums;

/**
 * A bonus's state.
 */
public enum BonusStatus {
  EXPIRE, DONE
}
