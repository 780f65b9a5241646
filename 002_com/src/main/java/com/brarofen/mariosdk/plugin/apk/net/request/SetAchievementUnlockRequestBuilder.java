/*
 * Builds a POST request that unlocks achievements. Ids come from either the single-id or the list
 * setter, and the last call wins. setContentParams writes them as the achievementIds JSON array
 * after the base params, and rejects a null or empty list with IllegalStateException.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SetAchievementUnlockRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/game/achievement/player/unlock";
    private static final String ACHIEVEMRNT_IDS = "achievementIds";
    private List<String> achievementIds;

    public SetAchievementUnlockRequestBuilder() {
        setMethod(Method.POST);
    }

    public SetAchievementUnlockRequestBuilder setAchievementRevealId(String revealId) {
        // Discards any previously stored ids and starts a fresh list holding only this one.
        achievementIds = new ArrayList<String>();
        achievementIds.add(revealId);
        return this;
    }

    public SetAchievementUnlockRequestBuilder setAchievementRevealIds(List<String> revealIds) {
        // No copy is made; the caller's list itself is later turned into the JSON array.
        this.achievementIds = revealIds;
        return this;
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    @Override
    protected void setContentParams(Map<String, Object> params) {
        super.setContentParams(params);
        if (achievementIds == null || achievementIds.size() < 1) {
            throw new IllegalStateException("Must set id list");
        }
        params.put(ACHIEVEMRNT_IDS, new JSONArray(achievementIds));
    }


}
