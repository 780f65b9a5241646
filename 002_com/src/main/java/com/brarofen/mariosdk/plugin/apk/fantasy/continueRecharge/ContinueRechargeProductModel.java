package com.brarofen.mariosdk.plugin.apk.fantasy.continueRecharge;

/**
 * A recharge product offered to continue recharging: what it is, its price and icon.
 */
public class ContinueRechargeProductModel {

  private long codeId;
  private String title;
  private String description;
  private String priceShow;
  private long price;
  private String iconUrl;

  public ContinueRechargeProductModel(long codeId, String title, String description,
      String priceShow, long price, String iconUrl) {
    this.codeId = codeId;
    this.title = title;
    this.description = description;
    this.priceShow = priceShow;
    this.price = price;
    this.iconUrl = iconUrl;
  }

  public long getCodeId() {
    return codeId;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getPriceShow() {
    return priceShow;
  }

  public long getPrice() {
    return price;
  }

  public String getIconUrl() {
    return iconUrl;
  }
}
