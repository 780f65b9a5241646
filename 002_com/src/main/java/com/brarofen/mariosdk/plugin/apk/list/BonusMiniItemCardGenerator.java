/*
 * Supplies the compact bonus card. It uses v2_bonus_mini_item_layout with the same BonusItemBinder
 * as the full-size card, so both layouts need the price and gift_bg views that binder casts and
 * fills.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.binder.BonusItemBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.BonusItem;
import com.brarofen.mariosdk.plugin.apk.utils.ViewUtils;

public class BonusMiniItemCardGenerator implements CardGenerator<BonusItem> {
  @Override
  public View newView(ViewGroup parent) {
    return ViewUtils.newInstance(parent, R.layout.v2_bonus_mini_item_layout);
  }

  @Override
  public ViewBinder<BonusItem> newBinder() {
    return new BonusItemBinder();
  }
}
