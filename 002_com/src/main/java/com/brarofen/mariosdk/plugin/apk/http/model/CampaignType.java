/*
 * Declares five campaign kinds; declaration order fixes each constant's ordinal().
 */
package com.brarofen.mariosdk.plugin.apk.http.model;

public enum CampaignType {
  FIRST,
  NORMAL,
  RESERVE,
  TEMP,
  MIN_CA_CU
}
