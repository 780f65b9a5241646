/*
 * Constants for the endpoint URLs. The service endpoints are paths appended to two host constants,
 * while the static pages and feedback APIs are written as full strings.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.http;

public class FantasyUrls {

  /**
   * Changing a host moves every endpoint built on it, because those endpoints concatenate their
   * paths onto these prefixes.
   */
  private static final String OP_HOST = "https://op.example";
  private static final String PAY_HOST = "https://pay.example";

  /**
   * 用户目前可得到的奖励
   */
  public static final String QUERY_BONUS = OP_HOST + "/op/sdk/v1/bonus/query";

  /**
   * 请求欢迎信息
   */
  public static final String CAMPAIGN_INFO = OP_HOST + "/op/sdk/v1/welcome";

  /**
   * 通知bonus
   */
  public static final String BONUS_NOTIFICATION = OP_HOST + "/op/sdk/v1/user/notification/bonus";


  /**
   * 查询用户基本信息
   */
  public static final String USER_INFO = OP_HOST + "/op/sdk/v1/user/basicinfo";

  /**
   * 查询VIP用户相关信息
   */
  public static final String HOME_PAGE = OP_HOST + "/op/sdk/v1/user/profile";

  /**
   * 获取vip到期提示信息
   */
  public static final String VIP_EXPIRE = OP_HOST + "/op/sdk/v1/user/notification/vipexpiretips";

  /**
   * 订单列表
   */
  public static final String PAY_HISTORY = PAY_HOST + "/api/vip/v1/order/list";

  /**
   * vip规则
   */
  public static final String VIP_RULE = "http://www.example/gamesdk/rule_vip.html";
  /**
   * Full strings that do not use the host constants, so changing a host leaves them unchanged.
   */
  public static final String VIP_DETAIL = "http://www.example/gamesdk/vip_detail.html";
  public static final String BONUS_USE_METHOD = "http://www.example/gamesdk/rule_coupon.html";

  /**
   * 获取doc category list
   */
  public static final String FEEDBACK_CATEGORY = "http://support.example/api/wikidocs/catalogue/104/children/?format=json";

  /**
   * Contains a %s placeholder that must be filled with a category id, for example
   * String.format(FEEDBACK_FAQ, id), before use.
   */
  public static final String FEEDBACK_FAQ = "http://support.example/api/wikidocs/catalogue/%s/docs/?format=json";

  private FantasyUrls() {
  }
}
