/*
 * Fills the bonus summary card through CommonBinder. It then makes the whole card and its
 * sub_title clickable, and each logs a redirect click with its own label before running the
 * model's matching action.
 */
package com.brarofen.mariosdk.plugin.apk.list.binder;

import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.ViewBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.BonusSummary;
import com.brarofen.mariosdk.plugin.apk.log.LogHelperV3;

public class BonusSummaryBinder implements ViewBinder<BonusSummary> {
  @Override
  public void bindView(View convertView, final BonusSummary model) {
    new CommonBinder().bindView(convertView, model);

    // Set after CommonBinder so this listener replaces any card listener CommonBinder added.
    // Unlike that one, it is set even with no card action, so every card click is still logged.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LogHelperV3.logClick(v, LogHelperV3.Module.FLOAT, ViewLogPackage.Element.BUTTON,
            ViewLogPackage.Action.REDIRECT, "coupon");

        if (model.getCardAction() != null) {
          model.getCardAction().execute();
        }
      }
    });

    convertView.findViewById(R.id.sub_title).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LogHelperV3.logClick(v, LogHelperV3.Module.FLOAT, ViewLogPackage.Element.BUTTON,
            ViewLogPackage.Action.REDIRECT, "couponrules");

        model.getSubTitleAction().execute();
      }
    });
  }
}
