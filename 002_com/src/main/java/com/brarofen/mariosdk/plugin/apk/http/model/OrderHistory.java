package com.brarofen.mariosdk.plugin.apk.http.model;

import com.brarofen.mariosdk.plugin.apk.http.model.enums.TradeStatus;

/**
 * One order of the pay history.
 */
public class OrderHistory {
  private String orderName;
  private String money;
  private String rebateAmountShow;
  private String creation;
  private TradeStatus status;

  public String getOrderName() {
    return orderName;
  }

  public String getMoney() {
    return money;
  }

  public String getRebateAmountShow() {
    return rebateAmountShow;
  }

  public String getCreation() {
    return creation;
  }

  public TradeStatus getStatus() {
    return status;
  }
}
