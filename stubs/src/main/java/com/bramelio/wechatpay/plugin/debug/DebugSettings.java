/*
 * Stand-in for the WeChat-pay plug-in's debug switch (the plug-in can't be had here).
 */
package com.bramelio.wechatpay.plugin.debug;

public class DebugSettings {
    public static boolean debugMode = false;
}
