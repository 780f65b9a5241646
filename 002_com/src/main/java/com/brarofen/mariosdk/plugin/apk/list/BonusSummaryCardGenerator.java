/*
 * Supplies the bonus summary header card. Its view is built from v2_bonus_title_layout and bound
 * by a fresh BonusSummaryBinder, which needs a sub_title view in that layout to attach its rules
 * click.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.binder.BonusSummaryBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.BonusSummary;
import com.brarofen.mariosdk.plugin.apk.utils.ViewUtils;

public class BonusSummaryCardGenerator implements CardGenerator<BonusSummary> {
  @Override
  public View newView(ViewGroup parent) {
    return ViewUtils.newInstance(parent, R.layout.v2_bonus_title_layout);
  }

  @Override
  public ViewBinder<BonusSummary> newBinder() {
    return new BonusSummaryBinder();
  }
}
