/*
 * Builds a POST request that sets one score on one ranking list; setContentParams adds
 * rankingListId and score after the base params.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.Map;

public class SubmitScoreRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/game/score/set";

    private static final String SCORE = "score";
    private static final String RANKING_LIST_ID = "rankingListId";

    /**
     * Both fields default to 0 and are sent unchecked, so a builder with no setter calls submits
     * score 0.0 for ranking list 0.
     */
    private long rankingListId;
    private double score;

    public SubmitScoreRequestBuilder() {
        setMethod(Method.POST);
    }

    public SubmitScoreRequestBuilder setRankingListId(long rankingListId) {
        this.rankingListId = rankingListId;
        return this;
    }

    public SubmitScoreRequestBuilder setScore(double score) {
        this.score = score;
        return this;
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    @Override
    protected void setContentParams(Map<String, Object> params) {
        super.setContentParams(params);
        params.put(RANKING_LIST_ID, rankingListId);
        params.put(SCORE, score);
    }


}
