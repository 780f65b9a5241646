package com.brarofen.mariosdk.plugin.apk.http.model;

/**
 * A campaign shown as a banner card.
 */
public class CampaignInfo {
  private String sdkBannerUrl;

  public String getSdkBannerUrl() {
    return sdkBannerUrl;
  }
}
