/*
 * Card item pairing a gift model with its card view model.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;

public interface GiftCardItem extends Identifiable {
  CardViewModel getViewModel();

  GiftModel getGift();
}
