/*
 * Callback that passes a single gift model to a listener to refresh.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.GiftModel;

public interface GameGiftRefreshListener {
  public void refreshGift(GiftModel giftModel);

}
