package com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model;

import android.view.View;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.action.Action;

/**
 * What a gift card shows: the gift's title, its exchange dates and directions, its icon.
 */
public class GiftCardViewModelImpl implements CardViewModel {

  /**
   * How a gift is handed out; a CDKEY gift gives a key from the server.
   */
  public enum GiftType {
    CDKEY
  }

  private final GiftModel giftModel;

  public GiftCardViewModelImpl(GiftModel giftModel) {
    this.giftModel = giftModel;
  }

  @Override
  public CharSequence getTitle(TextView v) {
    return giftModel.getTitle();
  }

  @Override
  public CharSequence getSubTitle(TextView v) {
    return giftModel.getExchangeDateRange();
  }

  @Override
  public CharSequence getDescription() {
    return giftModel.getDirections();
  }

  @Override
  public String getIcon() {
    return giftModel.getIconUrl();
  }

  @Override
  public Action getCardAction(View parentView) {
    return null;
  }
}
