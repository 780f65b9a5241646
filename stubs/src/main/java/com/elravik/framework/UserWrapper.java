/*
 * Stand-in for the game framework's UserWrapper (the framework that loads the 003_com plug-ins
 * can't be had here): reports a user plug-in's action results to the host, and asks the login
 * server (Wrapper's developer info, oauthLoginServer) for the access token.
 */
package com.elravik.framework;

import android.content.Context;

import com.elravik.Util.SdkHttpListener;

import java.util.Hashtable;

public class UserWrapper {
    /** The host's side: gets each action result. */
    public interface ActionListener {
        void onActionResult(InterfaceUser plugin, int code, String msg);
    }

    private static ActionListener listener;

    public static void setActionListener(ActionListener l) {
        listener = l;
    }

    public static void onActionResult(InterfaceUser plugin, int code, String msg) {
        if (listener != null) {
            listener.onActionResult(plugin, code, msg);
        }
    }

    public static void getAccessToken(Context ctx, Hashtable<String, String> params, SdkHttpListener l) {
        Wrapper.post(params, l);
    }
}
