/*
 * Fills a campaign card through CommonBinder. It then makes the card log an "event" redirect click
 * before running its card action, if there is one.
 */
package com.brarofen.mariosdk.plugin.apk.list.binder;

import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mariosdk.plugin.apk.list.ViewBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.CampaignItem;
import com.brarofen.mariosdk.plugin.apk.log.LogHelperV3;

public class CampaignItemBinder implements ViewBinder<CampaignItem> {
  @Override
  public void bindView(View convertView, final CampaignItem model) {
    new CommonBinder().bindView(convertView, model);

    // Replaces the card listener CommonBinder may have set, so a card click runs the card action
    // once, after the log call.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LogHelperV3.logClick(v, LogHelperV3.Module.FLOAT, ViewLogPackage.Element.BUTTON,
            ViewLogPackage.Action.REDIRECT, "event");

        if (model.getCardAction() != null) {
          model.getCardAction().execute();
        }
      }
    });
  }
}
