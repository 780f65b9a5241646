package com.brarofen.mariosdk.plugin.apk.http.model.enums;

/**
 * The kind of order a pay-history page lists.
 */
public enum OrderType {
  RECHARGE
}
