package com.brarofen.oakenshield.model;

/**
 * An order as the pay methods take it: what is bought, its price as shown (yuan) and its id.
 */
public class WandouOrder {

  private final Long orderId;
  private final String name;
  private final String desc;
  private final String showMoney;

  public WandouOrder(Long orderId, String name, String desc, String showMoney) {
    this.orderId = orderId;
    this.name = name;
    this.desc = desc;
    this.showMoney = showMoney;
  }

  public Long getOrderId() {
    return orderId;
  }

  public String getName() {
    return name;
  }

  public String getDesc() {
    return desc;
  }

  public String getShowMoney() {
    return showMoney;
  }
}
