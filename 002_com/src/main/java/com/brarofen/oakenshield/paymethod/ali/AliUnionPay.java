package com.brarofen.oakenshield.paymethod.ali;

import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.oakenshield.storage.LocalStorage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The Alipay order string for a bank-card (UnionPay) payment through Alipay's express gateway,
 * signed with the app's key.
 */
public class AliUnionPay {

  public static String payInfo(String name, String desc, String money, String orderId) {
    StringBuilder sb = new StringBuilder();
    append(sb, "out_trade_no", PayImpl.getInstance().getAlipayOrderPrefix() + orderId);
    append(sb, "subject", name);
    append(sb, "body", desc);
    append(sb, "total_fee", money);
    append(sb, "notify_url", PayImpl.getInstance().getPayNotifyUrl("ALIPAYDEBITCARD"));
    append(sb, "service", "mobile.securitypay.pay");
    append(sb, "payment_type", "1");
    append(sb, "_input_charset", "utf-8");
    append(sb, "paymethod", "expressGateway");
    LocalStorage config = LocalStorage.getCurrentConfig();
    String sign = SignUtils.sign(sb.toString(), config == null ? null : config.getSecretKey());
    try {
      append(sb, "sign", sign == null ? "" : URLEncoder.encode(sign, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
    append(sb, "sign_type", "RSA");
    return sb.toString();
  }

  private static void append(StringBuilder sb, String key, String value) {
    if (sb.length() > 0) {
      sb.append('&');
    }
    sb.append(key).append("=\"").append(value).append('"');
  }
}
