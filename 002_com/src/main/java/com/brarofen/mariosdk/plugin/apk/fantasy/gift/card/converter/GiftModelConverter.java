/*
 * Adapts a fetched GiftModel into the GiftCardModel that card views bind to, by wrapping it in a
 * GiftCardModelImpl.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.converter;

import com.brarofen.mariosdk.plugin.apk.card.view.model.GiftCardModel;
import com.brarofen.mariosdk.plugin.apk.card.view.model.GiftCardModelImpl;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.view.model.FetcherModelConverter;

public class GiftModelConverter implements FetcherModelConverter<GiftModel, GiftCardModel> {

  @Override
  public GiftCardModel convert(GiftModel giftModel) {

    return new GiftCardModelImpl(giftModel);
  }

  @Override
  public String getIdentity() {

    // The class's fully qualified name serves as the identity, so every instance of this converter
    // reports the same value.
    return GiftModelConverter.class.getName();
  }

}
