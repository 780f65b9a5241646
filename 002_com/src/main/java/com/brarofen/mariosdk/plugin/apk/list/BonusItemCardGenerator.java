/*
 * Supplies the full-size bonus card. Its view is built from v2_bonus_item_layout through
 * ViewUtils.newInstance, and a fresh BonusItemBinder fills it, sizing the amount text to its
 * length.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.binder.BonusItemBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.BonusItem;
import com.brarofen.mariosdk.plugin.apk.utils.ViewUtils;

public class BonusItemCardGenerator implements CardGenerator<BonusItem> {
  @Override
  public View newView(ViewGroup parent) {
    return ViewUtils.newInstance(parent, R.layout.v2_bonus_item_layout);
  }

  @Override
  public ViewBinder<BonusItem> newBinder() {
    return new BonusItemBinder();
  }
}
