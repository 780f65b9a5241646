/*
 * Stand-in for the analytics (BI) SDK component the game loads by the meta-data StatisticsClass:
 * none ships here, so this one records each call it gets (logged under the tag stub.Statistics).
 * It lives in 001_com, not in stubs/, because it implements 001_com's own ComponentStatistics.
 */
package stubs.statistics;

import android.app.Activity;
import android.util.Log;

import com.components.ComponentStatistics;

import org.json.JSONObject;

public class RecordingStatistics implements ComponentStatistics {
    private static final String TAG = "stub.Statistics";

    @Override
    public void initChannel(Activity ctx, String channel) {
        Log.i(TAG, "initChannel " + channel);
    }

    @Override
    public void sdkInit(Activity ctx, JSONObject info) {
        Log.i(TAG, "sdkInit " + info);
    }

    @Override
    public void logIn(Activity ctx, JSONObject info) {
        Log.i(TAG, "logIn " + info);
    }

    @Override
    public void logOut(Activity ctx, JSONObject info) {
        Log.i(TAG, "logOut " + info);
    }

    @Override
    public void checkUpdate(Activity ctx, JSONObject info) {
        Log.i(TAG, "checkUpdate " + info);
    }

    @Override
    public void logToBI(Activity ctx, JSONObject info) {
        Log.i(TAG, "logToBI " + info);
    }

    @Override
    public void onRegisterToBi(Activity ctx, JSONObject info) {
        Log.i(TAG, "onRegisterToBi " + info);
    }

    @Override
    public void onUserLevelChangeToBi(Activity ctx, JSONObject info) {
        Log.i(TAG, "onUserLevelChangeToBi " + info);
    }

    @Override
    public void payBeginToBi(Activity ctx, JSONObject info) {
        Log.i(TAG, "payBeginToBi " + info);
    }

    @Override
    public void paySuccessToBi(Activity ctx, JSONObject info) {
        Log.i(TAG, "paySuccessToBi " + info);
    }

    @Override
    public void onCoinChangedToBi(Activity ctx, JSONObject info) {
        Log.i(TAG, "onCoinChangedToBi " + info);
    }

    @Override
    public void onEventToBi(Activity ctx, JSONObject info) {
        Log.i(TAG, "onEventToBi " + info);
    }

    @Override
    public void onEnterGameToBi(Activity ctx, JSONObject info) {
        Log.i(TAG, "onEnterGameToBi " + info);
    }
}
