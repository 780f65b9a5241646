package com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model;

/**
 * The reply of the gift list request.
 */
public class MarioGiftModel {

  private GiftInfo packageGiftList;

  public GiftInfo getPackageGiftList() {
    return packageGiftList;
  }
}
