package com.components;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A statistics (BI) component. PlatformProxy loads each one by the class name under the
 * meta-data StatisticsClass, StatisticsClass1, ... (public no-argument constructor), and
 * StatisticsHelper hands every BI call to each of them.
 */
public interface ComponentStatistics {
    void initChannel(Activity ctx, String channel);

    void sdkInit(Activity ctx, JSONObject info);

    void logIn(Activity ctx, JSONObject info);

    void logOut(Activity ctx, JSONObject info);

    void checkUpdate(Activity ctx, JSONObject info);

    void logToBI(Activity ctx, JSONObject info);

    void onRegisterToBi(Activity ctx, JSONObject info);

    void onUserLevelChangeToBi(Activity ctx, JSONObject info);

    void payBeginToBi(Activity ctx, JSONObject info);

    void paySuccessToBi(Activity ctx, JSONObject info);

    void onCoinChangedToBi(Activity ctx, JSONObject info);

    void onEventToBi(Activity ctx, JSONObject info);

    void onEnterGameToBi(Activity ctx, JSONObject info);
}
