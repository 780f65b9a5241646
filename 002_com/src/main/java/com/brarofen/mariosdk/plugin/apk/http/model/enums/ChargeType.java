package com.brarofen.mariosdk.plugin.apk.http.model.enums;

/**
 * The charge channel an order is paid through; its name, lower-cased, names its notify path.
 */
public enum ChargeType {
  ALIPAY, WEIXIN
}
