/*
 * String constants used as log names. Each value is the lowercase form of its constant name.
 */
package com.brarofen.mariosdk.plugin.apk.log;

public class LogName {
  public final static String CHANNEL = "channel";
  public final static String REDIRECT = "redirect";
  public final static String PAY = "pay";
  public final static String CONFIRM = "confirm";
  public final static String EXIT = "exit";
  public final static String KEEP = "keep";
  public final static String CREDIT = "credit";
  public final static String CLOSE = "close";
  public final static String COUPON = "coupon";
}
