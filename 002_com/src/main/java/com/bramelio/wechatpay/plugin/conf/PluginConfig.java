/*
 * Holds fixed plugin identifiers and a list of optional parameter names, and lets callers switch
 * debug and pay-success notification settings by writing static fields of other classes.
 */
package com.bramelio.wechatpay.plugin.conf;

import com.bramelio.wechatpay.plugin.debug.DebugSettings;

import java.util.ArrayList;

public class PluginConfig {

    public static final String PLUGIN_SO_NAME = "onlywechat_plugin";
    public static final String plugin_name = "onlyWeChat";
    public static final String plugin_version = "2.0.0";
    /**
     * Filled once by the static block when the class loads; it is public and mutable, so any
     * caller can change it later.
     */
    public static ArrayList optional_params;

    static {
        optional_params = new ArrayList();
        optional_params.add("$change");
        optional_params.add("mhtOrderTimeOut");
        optional_params.add("outputType");
        optional_params.add("mhtOrderDetail");
        optional_params.add("mhtCharset");
        optional_params.add("mhtLimitPay");
        optional_params.add("mhtSubAppId");
        optional_params.add("mhtReserved");
        optional_params.add("consumerId");
        optional_params.add("consumerName");
    }

    /**
     * Each call overwrites the shared static values in DebugSettings and PayNotifyConfig, so the
     * most recent call sets them for every later reader.
     */
    public static void configDebugMode(boolean debugMode, boolean isNotifyPaySuccessEnable, int payNotifyTimeInterval) {
        DebugSettings.debugMode = debugMode;
        PayNotifyConfig.notifyPaySuccessEnable = isNotifyPaySuccessEnable;
        PayNotifyConfig.payNotifyTimeInterval = payNotifyTimeInterval;
    }
}
