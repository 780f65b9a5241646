/*
 * Builds a POST request that reveals achievements. The setters store either one id or a list.
 * setContentParams appends that as the achievementIds JSON array after the base params, and throws
 * IllegalStateException when the list is null or empty.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SetAchievementRevealRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/game/achievement/player/reveal";
    private static final String ACHIEVEMRNT_IDS = "achievementIds";
    private List<String> achievementIds;

    public SetAchievementRevealRequestBuilder() {
        setMethod(Method.POST);
    }

    public SetAchievementRevealRequestBuilder setAchievementRevealId(String revealId) {
        // Replaces any earlier ids with a new one-element list.
        achievementIds = new ArrayList<String>();
        achievementIds.add(revealId);
        return this;
    }

    public SetAchievementRevealRequestBuilder setAchievementRevealIds(List<String> revealIds) {
        // Stores the caller's list by reference, so changes made to it before the params are built
        // are sent as well.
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
