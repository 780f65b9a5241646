/*
 * Builds a POST request that raises the progress of a set of achievements by a positive amount.
 * The chained setters collect the ids and the increment without checking them. setContentParams
 * checks both, then appends achievementIds as a JSON array and increment as a number after the
 * base params.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class SetAchievementIncreaseRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/game/achievement/player/progress/increase";
    private static final String ACHIEVEMRNT_IDS = "achievementIds";
    private static final String INCREMENT = "increment";
    /**
     * Being a Set, it cannot hold the same id twice.
     */
    private Set<String> achievementIds;
    private long increment;

    public SetAchievementIncreaseRequestBuilder() {
        setMethod(Method.POST);
    }

    public SetAchievementIncreaseRequestBuilder setAchievementRevealIds(Set<String> revealIds) {
        // Keeps the caller's set by reference, so later changes to it are also sent.
        this.achievementIds = revealIds;
        return this;
    }

    public SetAchievementIncreaseRequestBuilder setAchievementRevealId(String revealId) {
        // Replaces any earlier ids with a new one-element set.
        achievementIds = new HashSet<String>();
        achievementIds.add(revealId);
        return this;
    }

    public SetAchievementIncreaseRequestBuilder setAchievementRevealNum(long revealNum) {
        this.increment = revealNum;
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
        // The field defaults to 0, so a builder whose increment was never set fails here; 0 and -5
        // are rejected, 1 passes.
        if (increment <= 0L) {
            throw new IllegalStateException("Increment must be a positive number");
        }
        params.put(ACHIEVEMRNT_IDS, new JSONArray(achievementIds));
        params.put(INCREMENT, increment);
    }


}
