/*
 * Supplies the campaign card. Its view is built from mario_sdk_item_campaign and bound by a fresh
 * CampaignItemBinder, which fills the common fields and makes the whole card log an event click.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.binder.CampaignItemBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.CampaignItem;
import com.brarofen.mariosdk.plugin.apk.utils.ViewUtils;

public class CampainCardGenerator implements CardGenerator<CampaignItem> {
  @Override
  public View newView(ViewGroup parent) {
    return ViewUtils.newInstance(parent, R.layout.mario_sdk_item_campaign);
  }

  @Override
  public ViewBinder<CampaignItem> newBinder() {
    return new CampaignItemBinder();
  }
}
