/*
 * Header card for the gift section. The icon is a drawable id in string form, and the title and
 * button label are looked up from string resources on each call.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

public class GiftSummary extends SimpleCommonModel implements TypedData{
  @Override
  public String getIcon() {
    // String.valueOf turns the resource id into its decimal text, the same encoding BonusItem uses
    // for its icons.
    return String.valueOf(R.drawable.ic_vip);
  }

  @Override
  public CharSequence getTitle() {
    return PluginApkResourcesHelper.getString(R.string.mario_sdk_special_gift);
  }

  @Override
  public String getButtonText() {
    return PluginApkResourcesHelper.getString(R.string.mario_sdk_more);
  }

  @Override
  public CardType getCardType() {
    return CardType.GiftSummary;
  }
}
