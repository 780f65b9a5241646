/*
 * Page path constants for logging, grouped by area: feedback, charge desk, account, floating
 * window, gift, welcome and notification. Several are built from a parent constant, so a change to
 * the parent carries through to its children. The private constructor keeps the class from being
 * instantiated.
 */
package com.brarofen.mariosdk.plugin.apk.log;

public class LogPageUrls {

  private LogPageUrls() {}

  public final static String FEEDBACK = "/feedback";
  public final static String FEEDBACK_ORDER_SELECT = "/feedback/order";

  public final static String CHARGEDESK_RECHARGE = "/chargedesk/recharge";
  /**
   * This is built by concatenation, so it resolves to "/chargedesk/recharge/sh". The three pay
   * paths below extend "/chargedesk/pay" the same way, for example CHARGEDESK_PAY_BONUS is
   * "/chargedesk/pay/bonus".
   */
  public final static String CHARGEDESK_RECHARGE_SH = CHARGEDESK_RECHARGE + "/sh";
  public final static String CHARGEDESK_MOBILECARD = "/chargedesk/mobilecard";
  public final static String CHARGEDESK_PAY = "/chargedesk/pay";
  public final static String CHARGEDESK_PAY_BONUS = CHARGEDESK_PAY + "/bonus";
  public final static String CHARGEDESK_PAY_PROMOTE = CHARGEDESK_PAY + "/promote";
  public final static String CHARGEDESK_PAY_PASSWORD = CHARGEDESK_PAY + "/password";

  public final static String ACCOUNT_GIFT = "/account/gift";
  public final static String CONSUME_HISTORY = "/account/payhistory";
  public final static String RECHARGE_HISTORY = "/account/vipprofile/rechargehistory";
  public final static String VIP_RULE_DETAIL = "/account/vipprofile/vipdetail";
  public final static String VIP_RULE = "/account/vipprofile";
  public final static String BONUS_RULE = "/account/bonus/rules";
  public static final String MY_BONUS = "/account/bonus";

  public final static String FLOATING = "/floating";
  /**
   * Resolves to "/floating/index".
   */
  public final static String FLOAT_INDEX = FLOATING + "/index";

  public final static String GIFT_PT = "/gift/pt";
  public final static String GIFT_VIP = "/gift/vip";
  public final static String GIFT_VIP_REQUIRED = "/gift/vippromote";
  public final static String GIFT_INSTALL_REQUIRED = "/gift/installgame";
  /**
   * A format pattern, not a finished path: %1$d must be filled with an integer, for example
   * String.format(GIFT_OF_ID, 42) gives "/gift/42".
   */
  public final static String GIFT_OF_ID = "/gift/%1$d";

  public final static String WELCOME = "/welcome";

  public final static String NOTIFICATION_VIP_EXPIRE = "/notification/vipexpire";
  public final static String NOTIFICATION_BONUS = "/notification/bonus";
  public final static String NOTIFICATION_PUSH = "/notification/push";
}
