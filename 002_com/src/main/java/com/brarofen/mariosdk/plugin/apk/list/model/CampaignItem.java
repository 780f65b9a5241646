/*
 * Campaign card whose icon is the campaign's SDK banner URL rather than a drawable id. A click
 * runs the Action given at construction, unchanged.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import com.brarofen.mariosdk.plugin.apk.action.Action;
import com.brarofen.mariosdk.plugin.apk.http.model.CampaignInfo;
import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;

public class CampaignItem extends SimpleCommonModel implements TypedData {

  private final CampaignInfo campaignInfo;
  private final Action clickAction;

  public CampaignItem(CampaignInfo campaignInfo, Action clickAction) {
    this.campaignInfo = campaignInfo;
    this.clickAction = clickAction;
  }

  @Override
  public CardType getCardType() {
    return CardType.Campaign;
  }

  @Override
  public String getIcon() {
    return campaignInfo.getSdkBannerUrl();
  }

  @Override
  public Action getCardAction() {
    return clickAction;
  }
}
