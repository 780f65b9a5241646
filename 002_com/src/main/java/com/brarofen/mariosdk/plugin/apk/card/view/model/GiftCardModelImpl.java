/*
 * Wraps a GiftModel so it can serve as a GiftCardModel, returning the gift as given and deriving a
 * card view model from it.
 */
package com.brarofen.mariosdk.plugin.apk.card.view.model;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.CardViewModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftCardViewModelImpl;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;

public class GiftCardModelImpl implements GiftCardModel {
  private final GiftModel giftModel;

  public GiftCardModelImpl(GiftModel giftModel) {
    this.giftModel = giftModel;
  }

  @Override
  public CardViewModel getCardViewModel() {
    // A new GiftCardViewModelImpl is built on every call, so nothing is cached between calls.
    return new GiftCardViewModelImpl(giftModel);
  }

  @Override
  public GiftModel getGiftModel() {
    return giftModel;
  }
}
