/*
 * Shows one order as a payment card. The order name is the title, its creation value is the
 * subtitle, and the button text is the money put into a string resource. getStatus and getOrder
 * expose the underlying order for callers that need more than display text.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.http.model.OrderHistory;
import com.brarofen.mariosdk.plugin.apk.http.model.enums.TradeStatus;
import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

public class PayItem extends SimpleCommonModel implements TypedData{
  private final OrderHistory order;

  public PayItem(OrderHistory order) {
    this.order = order;
  }

  @Override
  public CharSequence getTitle() {
    return order.getOrderName();
  }

  @Override
  public CharSequence getSubTitle() {
    return order.getCreation();
  }

  public TradeStatus getStatus() {
    return order.getStatus();
  }

  public OrderHistory getOrder() {
    return order;
  }

  @Override
  public String getButtonText() {
    return PluginApkResourcesHelper.getString(R.string.mario_sdk_pay_info_money, order.getMoney());
  }

  @Override
  public CardType getCardType() {
    return CardType.PayItem;
  }
}
