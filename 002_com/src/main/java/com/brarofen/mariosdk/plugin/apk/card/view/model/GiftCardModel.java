/*
 * Model for a gift card, giving both the gift data and a card view model for that same gift.
 */
package com.brarofen.mariosdk.plugin.apk.card.view.model;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.CardViewModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.view.model.BaseModel;

public interface GiftCardModel extends BaseModel {
  GiftModel getGiftModel();

  CardViewModel getCardViewModel();
}
