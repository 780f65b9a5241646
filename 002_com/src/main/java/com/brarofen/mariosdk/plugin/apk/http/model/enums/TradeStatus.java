package com.brarofen.mariosdk.plugin.apk.http.model.enums;

/**
 * An order's state (SERVERFINISH: paid and confirmed by the server).
 */
public enum TradeStatus {
  CREATE, FINISH, SERVERFINISH, ERROR
}
