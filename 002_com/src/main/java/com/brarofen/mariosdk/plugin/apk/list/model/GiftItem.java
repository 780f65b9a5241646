/*
 * Gift card with fixed content: a constant icon URL, constant title and subtitle literals, and the
 * GiftItem card type. It does not depend on any input data.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;

public class GiftItem extends SimpleCommonModel implements TypedData {

  @Override
  public String getIcon() {
    return "http://img.imagecdn" +
            ".example/mms/icon/v1/d/78/e72748a7a3e112abfb53048abec2578d_48_48.png";
  }

  @Override
  public CharSequence getTitle() {
    return "我是标题";
  }

  @Override
  public CharSequence getSubTitle() {
    return "我是副标题";
  }

  @Override
  public CardType getCardType() {
    return CardType.GiftItem;
  }
}
