package com.components;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Hands each statistics call to every component added, in the order they were added.
 */
public class StatisticsHelper {
    private final List<ComponentStatistics> components = new ArrayList<ComponentStatistics>();

    public void addComponent(ComponentStatistics component) {
        components.add(component);
    }

    public void initChannel(Activity ctx, String channel) {
        for (ComponentStatistics c : components) {
            c.initChannel(ctx, channel);
        }
    }

    public void sdkInit(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.sdkInit(ctx, info);
        }
    }

    public void logIn(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.logIn(ctx, info);
        }
    }

    public void logOut(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.logOut(ctx, info);
        }
    }

    public void checkUpdate(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.checkUpdate(ctx, info);
        }
    }

    public void logToBI(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.logToBI(ctx, info);
        }
    }

    public void onRegisterToBi(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.onRegisterToBi(ctx, info);
        }
    }

    public void onUserLevelChangeToBi(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.onUserLevelChangeToBi(ctx, info);
        }
    }

    public void payBeginToBi(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.payBeginToBi(ctx, info);
        }
    }

    public void paySuccessToBi(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.paySuccessToBi(ctx, info);
        }
    }

    public void onCoinChangedToBi(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.onCoinChangedToBi(ctx, info);
        }
    }

    public void onEventToBi(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.onEventToBi(ctx, info);
        }
    }

    public void onEnterGameToBi(Activity ctx, JSONObject info) {
        for (ComponentStatistics c : components) {
            c.onEnterGameToBi(ctx, info);
        }
    }
}
