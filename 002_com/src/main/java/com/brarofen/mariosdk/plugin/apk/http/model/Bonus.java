package com.brarofen.mariosdk.plugin.apk.http.model;

import com.brarofen.mariosdk.plugin.apk.http.model.enums.BonusStatus;

/**
 * A bonus (coupon) of the player.
 */
public class Bonus {
  private BonusStatus status;
  private String title;
  private String expireTime;
  private double availableAmount;
  private String amount;

  public BonusStatus getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public String getExpireTime() {
    return expireTime;
  }

  public double getAvailableAmount() {
    return availableAmount;
  }

  public String getAmount() {
    return amount;
  }
}
