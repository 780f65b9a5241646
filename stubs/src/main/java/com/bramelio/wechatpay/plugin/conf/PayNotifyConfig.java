/*
 * Stand-in for the WeChat-pay plug-in's pay-notify settings (the plug-in can't be had here).
 */
package com.bramelio.wechatpay.plugin.conf;

public class PayNotifyConfig {
    public static boolean notifyPaySuccessEnable = false;
    public static int payNotifyTimeInterval;
}
