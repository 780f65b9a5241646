/*
 * Card that shows only a title. It returns the string given at construction, narrowed to String,
 * and reports the SimpleTitle card type.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;

public class SimpleTitleModel extends SimpleCommonModel implements TypedData {

  private String title;

  public SimpleTitleModel(String title) {
    this.title = title;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public CardType getCardType() {
    return CardType.SimpleTitle;
  }
}
