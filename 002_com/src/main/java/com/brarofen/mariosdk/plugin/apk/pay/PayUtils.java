package com.brarofen.mariosdk.plugin.apk.pay;

import com.brarofen.mariosdk.plugin.apk.pay.http.request.RequestOrder;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the order forms the pay plug-ins take.
 */
public class PayUtils {

  /**
   * The WeChat-pay order form to be signed: its fields in name order, "name=value" joined by '&'
   * (the server's signature is appended as mhtSignature).
   */
  public static String newWeixinPreSignMessage(long orderId, RequestOrder order, String notifyUrl) {
    Map<String, String> form = new TreeMap<String, String>();
    form.put("appId", String.valueOf(SDKUtils.getAppKey()));
    form.put("mhtOrderNo", String.valueOf(orderId));
    form.put("mhtOrderName", order.getOrderName());
    form.put("mhtOrderDetail", order.getOrderDesc());
    form.put("mhtOrderType", "01");
    form.put("mhtCurrencyType", "156");
    form.put("mhtOrderAmt", String.valueOf(order.getMoney()));
    form.put("mhtOrderStartTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
    form.put("mhtCharset", "UTF-8");
    form.put("payChannelType", "13");
    form.put("notifyUrl", notifyUrl);
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : form.entrySet()) {
      if (sb.length() > 0) {
        sb.append('&');
      }
      sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
    }
    return sb.toString();
  }
}
