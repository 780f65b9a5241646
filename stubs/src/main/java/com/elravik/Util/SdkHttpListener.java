/*
 * Stand-in for the game framework's HTTP listener (the framework that loads the 003_com plug-ins
 * can't be had here): what UserWrapper.getAccessToken and IAPWrapper.getPayOrderId hand the
 * server's answer to.
 */
package com.elravik.Util;

public interface SdkHttpListener {
    void onResponse(String response);

    void onError();
}
