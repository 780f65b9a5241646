/*
 * Specializes CardViewController for the gift card's inner content, changing only how the icon is
 * filled and leaving every other field to the base class.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.controller;

import android.content.pm.PackageManager;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.card.view.BaseCardView;
import com.brarofen.mariosdk.plugin.apk.card.view.controller.CardViewController;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.CardViewModel;

public class GiftContentCardViewController extends CardViewController {
  // Shows the host application's own icon instead of the model's icon.
  @Override
  protected void fillIcon(BaseCardView view, CardViewModel model) {
    // With no icon view or no app context, the icon is left as it was.
    if (view.getIconView() != null && WandouGamesPlugin.getAppContext() != null) {
      try {

        if (WandouGamesPlugin.getAppContext().getPackageManager() != null) {
          view.getIconView().setImageDrawable(WandouGamesPlugin.getAppContext().getPackageManager().getApplicationIcon(WandouGamesPlugin.getAppContext().getPackageName()));
        }
      } catch (PackageManager.NameNotFoundException e) {
        // If the package name is not found, the stack trace is printed and the icon keeps its
        // previous image.
        e.printStackTrace();
      }
    }
  }
}
