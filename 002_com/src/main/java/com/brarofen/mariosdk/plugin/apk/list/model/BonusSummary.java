/*
 * Summary card for the bonus list. The title and subtitle are looked up from string resources on
 * each call, and the card action is whatever Action the caller passed in.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import android.content.Context;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.action.Action;
import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;
import com.brarofen.mariosdk.plugin.apk.log.LogPageUrls;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.utils.DialogUtils;

public class BonusSummary extends SimpleCommonModel implements TypedData {
  private final Action cardAction;
  private final int bonusNum;
  private final Context context;

  public BonusSummary(int bonusNum, Context context, Action cardAction) {
    this.bonusNum = bonusNum;
    this.context = context;
    this.cardAction = cardAction;
  }

  @Override
  public CharSequence getTitle() {
    return PluginApkResourcesHelper.getString(R.string.mario_sdk_avaiable_bonus);
  }

  @Override
  public CharSequence getSubTitle() {
    return PluginApkResourcesHelper.getString(R.string.mario_sdk_bonus_usage);
  }

  @Override
  public CardType getCardType() {
    return CardType.BonusSummary;
  }

  @Override
  public Action getCardAction() {
    return cardAction;
  }

  /**
   * Returns a new Action on every call. It opens the bonus rules web page dialog on the context
   * captured at construction and logs the page as BONUS_RULE, apart from the card action.
   */
  public Action getSubTitleAction() {
    return new Action() {
      @Override
      public void execute() {
        DialogUtils.showWebPageDialogView(context, "http://www.appstore.example/gamesdk/rule_coupon.html", LogPageUrls.BONUS_RULE);
      }
    };
  }
}
