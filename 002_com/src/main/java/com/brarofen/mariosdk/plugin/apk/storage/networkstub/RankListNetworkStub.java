/*
 * A NetWorkStub that fetches one page of a ranking list for a RankingListConfig from
 * SDKServerHelper. After a non-null result, it records the config's JSON and ranking list id in
 * CacheManager's need-clear key set.
 */
package com.brarofen.mariosdk.plugin.apk.storage.networkstub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.apk.manager.CacheManager;
import com.brarofen.mariosdk.plugin.apk.model.RankingListModel;
import com.brarofen.mariosdk.plugin.apk.model.config.RankingListConfig;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

public class RankListNetworkStub implements NetWorkStub<RankingListModel, RankingListConfig> {

    public RankListNetworkStub() {}

    @Override
    public RankingListModel getData(RankingListConfig param) {
        if (param == null) {
            return null;
        }

        // Index and size select the page; the list id and score, player and span types select the
        // list.
        RankingListModel model = SDKServerHelper.getRankingList(param.getRankinglistId(),
                                                                param.getIndex(),
                                                                param.getSize(),
                                                                param.getScoreType(),
                                                                param.getPlayerType(),
                                                                param.getSpanType());
        // A default Gson with the RankingListConfig type yields the same string
        // MarioStorage.getKey builds for a paramToken of that type, so the recorded key matches
        // the cache entry. Failed fetches record nothing.
        if (model != null) {
            // Once getting data successfully, record this rankingListId.
            CacheManager.getInstance().addToNeedClearKeySet(
                    new Gson().toJson(param, new TypeToken<RankingListConfig>() {}.getType()),
                    param.getRankinglistId());
        }

        return model;
    }
}
