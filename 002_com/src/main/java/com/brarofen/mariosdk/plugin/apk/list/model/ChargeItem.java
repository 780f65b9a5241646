/*
 * Shows one recharge order as a card. The title shows the money, plus the rebate when one is
 * present. The button text slot carries the order's creation value, and the subtitle is a status
 * word coloured by the trade status.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.http.model.OrderHistory;
import com.brarofen.mariosdk.plugin.apk.http.model.enums.TradeStatus;
import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

public class ChargeItem extends SimpleCommonModel implements TypedData {

  private final OrderHistory order;

  public ChargeItem(OrderHistory order) {
    this.order = order;
  }

  @Override
  public CharSequence getTitle() {
    // A null or empty rebate selects the plain money format. With a non-empty rebate, both money
    // and rebate go to the money_rebate format.
    if (TextUtils.isEmpty(order.getRebateAmountShow())) {
      return PluginApkResourcesHelper.getString(R.string.pay_order_money, order.getMoney());
    }
    return PluginApkResourcesHelper.getString(R.string.money_rebate,
                                             order.getMoney(), order.getRebateAmountShow());
  }

  @Override
  public String getButtonText() {
    return order.getCreation();
  }

  @Override
  public CharSequence getSubTitle() {
    Spannable wordtoSpan;
    // Only SERVERFINISH counts as success. Every other status, including null, gets the unpaid
    // text in grey.
    if (TradeStatus.SERVERFINISH.equals(order.getStatus())) {
      String successStr = PluginApkResourcesHelper.getString(R.string.pay_status_success);
      // A missing resource string gives an empty subtitle instead of a span built over null.
      if (successStr == null) {
        return "";
      }
      wordtoSpan = new SpannableString(successStr);
      // The colour span covers the whole string, from 0 to its length. It is exclusive at both
      // ends, so text later inserted at either edge is not coloured.
      wordtoSpan.setSpan(new ForegroundColorSpan(PluginApkResourcesHelper.getColor(R.color.green_primary)), 0, successStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      String unpayStr = PluginApkResourcesHelper.getString(R.string.pay_status_unpay);
      if (unpayStr == null) {
        return "";
      }
      wordtoSpan = new SpannableString(unpayStr);
      wordtoSpan.setSpan(new ForegroundColorSpan(PluginApkResourcesHelper.getColor(R.color.grey_60)), 0, unpayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return wordtoSpan;
  }

  @Override
  public CardType getCardType() {
    return CardType.ChargeItem;
  }
}
