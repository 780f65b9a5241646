/*
 * Stand-in for the game framework's IAPWrapper (the framework that loads the 003_com plug-ins
 * can't be had here): reports a pay plug-in's results to the host, and asks the order server
 * (Wrapper's developer info, oauthLoginServer) for an order id.
 */
package com.elravik.framework;

import android.content.Context;

import com.elravik.Util.SdkHttpListener;

import java.util.Hashtable;

public class IAPWrapper {
    /** The host's side: gets each pay result. */
    public interface PayListener {
        void onPayResult(InterfaceIAP plugin, int code, String msg);
    }

    private static PayListener listener;

    public static void setPayListener(PayListener l) {
        listener = l;
    }

    public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
        if (listener != null) {
            listener.onPayResult(plugin, code, msg);
        }
    }

    public static void getPayOrderId(Context ctx, Hashtable<String, String> params, SdkHttpListener l) {
        Wrapper.post(params, l);
    }
}
