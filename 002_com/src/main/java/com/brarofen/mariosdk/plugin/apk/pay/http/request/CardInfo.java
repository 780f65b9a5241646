package com.brarofen.mariosdk.plugin.apk.pay.http.request;

/**
 * A prepaid (Shenzhou) card: its number and password.
 */
public class CardInfo {

  private final String cardNo;
  private final String cardPassword;

  public CardInfo(String cardNo, String cardPassword) {
    this.cardNo = cardNo;
    this.cardPassword = cardPassword;
  }

  public String getCardNo() {
    return cardNo;
  }

  public String getCardPassword() {
    return cardPassword;
  }
}
