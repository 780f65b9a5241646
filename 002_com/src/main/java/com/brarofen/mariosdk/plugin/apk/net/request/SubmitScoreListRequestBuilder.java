/*
 * Builds a POST request that submits several scores at once. setScoreModelList turns each
 * ScoreModel into a JSON object with rankingListId and score. setContentParams adds those objects
 * as the scoreDatas JSON array after the base params.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.model.ScoreModel;
import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitScoreListRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/game/score/mset";

    private static final String SCORE = "score";
    private static final String RANKING_LIST_ID = "rankingListId";
    private static final String SCORE_DATAS = "scoreDatas";

    /**
     * Null until a non-null list is passed in; while it is null, scoreDatas is left out of the
     * request.
     */
    private List<JSONObject> scores;
    private long rankingListId;
    private double score;

    public SubmitScoreListRequestBuilder() {
        setMethod(Method.POST);
    }

    public SubmitScoreListRequestBuilder setScoreModelList(List<ScoreModel> scoreModelList) {
        // A null list leaves any previously stored scores untouched rather than clearing them.
        if (scoreModelList == null) return this;
        scores = new ArrayList<JSONObject>();
        for (ScoreModel sm : scoreModelList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(RANKING_LIST_ID, sm.getRankingListId());
            map.put(SCORE, sm.getScore());
            JSONObject json = new JSONObject(map);
            scores.add(json);
        }
        return this;
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    @Override
    protected void setContentParams(Map<String, Object> params) {
        super.setContentParams(params);
        // Without scores only the base params are sent; an empty list still sends an empty array.
        if (scores == null) return;
        params.put(SCORE_DATAS, new JSONArray(scores));
    }
}
