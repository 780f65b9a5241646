package com.brarofen.mariosdk.plugin.apk.list;

import com.brarofen.mariosdk.plugin.apk.R;

/**
 * The kinds of list card; each gives the generator that makes its view and binder.
 */
public enum CardType {
  SimpleTitle, GiftSummary, GiftItem, BonusItem, BonusMiniItem, BonusSummary, Campaign, ChargeItem,
  PayItem;

  @SuppressWarnings("rawtypes")
  public CardGenerator getGenerator() {
    switch (this) {
      case BonusItem:
        return new BonusItemCardGenerator();
      case BonusMiniItem:
        return new BonusMiniItemCardGenerator();
      case BonusSummary:
        return new BonusSummaryCardGenerator();
      case Campaign:
        return new CampainCardGenerator();
      case PayItem:
        return new PayItemCardGenerator();
      default:
        return new CommonCardGenerator(R.layout.v2_bonus_title_layout);
    }
  }
}
