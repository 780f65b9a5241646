/*
 * Stand-in for TapSDK's TapBootstrap: sets up TapTap's services (here LeanCloud IM, whose
 * stand-in keeps its cloud in memory and needs nothing more); the config is logged.
 */
package com.tapsdk.bootstrap;

import android.app.Activity;
import android.util.Log;

import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    public static void init(Activity activity, TapConfig config) {
        Log.i("stub.TapTap", "init client " + config.clientId + " server " + config.serverUrl + " region " + config.regionType);
    }
}
