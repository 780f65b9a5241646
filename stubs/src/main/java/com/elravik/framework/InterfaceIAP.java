/*
 * Stand-in for the game framework's pay plug-in type (the framework that loads the 003_com
 * plug-ins can't be had here): what the framework calls on a pay plug-in.
 */
package com.elravik.framework;

import java.util.Hashtable;

public interface InterfaceIAP {
    void payForProduct(Hashtable<String, String> productInfo);

    void setDebugMode(boolean debug);

    String getSDKVersion();

    String getPluginVersion();

    String getPluginId();

    String getOrderId();
}
