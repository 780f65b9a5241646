/*
 * Wraps one GiftModel; getViewModel builds a new GiftCardViewModelImpl on every call instead of
 * keeping one.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftCardViewModelImpl;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;

public class GiftCardItemImpl implements GiftCardItem {
  private final GiftModel gift;

  public GiftCardItemImpl(GiftModel gift) {
    this.gift = gift;
  }

  @Override
  public CardViewModel getViewModel() {
    return new GiftCardViewModelImpl(gift);
  }

  @Override
  public GiftModel getGift() {
    return gift;
  }
}
