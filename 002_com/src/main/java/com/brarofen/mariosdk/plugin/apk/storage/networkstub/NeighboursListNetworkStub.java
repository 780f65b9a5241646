/*
 * A NetWorkStub that fetches the neighbours ranking list for a NeighboursConfig. After a non-null
 * result, it adds the config's JSON and ranking list id to CacheManager's need-clear key set.
 */
package com.brarofen.mariosdk.plugin.apk.storage.networkstub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.apk.manager.CacheManager;
import com.brarofen.mariosdk.plugin.apk.model.RankingListModel;
import com.brarofen.mariosdk.plugin.apk.model.config.NeighboursConfig;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

public class NeighboursListNetworkStub implements NetWorkStub<RankingListModel, NeighboursConfig> {

    public NeighboursListNetworkStub() {}

    @Override
    public RankingListModel getData(NeighboursConfig param) {
        if (param == null) {
            return null;
        }

        // Unlike RankListNetworkStub, no index or size is sent; only the list id, score, player
        // and span types.
        RankingListModel model = SDKServerHelper.getNeighboursList(param.getRankinglistId(),
                                                                   param.getScoreType(),
                                                                   param.getPlayerType(),
                                                                   param.getSpanType());

        // A default Gson with the NeighboursConfig type gives the same string MarioStorage.getKey
        // builds when its paramToken is that type, so the registered key matches the cache key. A
        // null model registers nothing.
        if (model != null) {
            // Once getting data successfully, record this rankingListId.
            CacheManager.getInstance().addToNeedClearKeySet(
                    new Gson().toJson(param, new TypeToken<NeighboursConfig>() {}.getType()),
                    param.getRankinglistId());
        }

        return model;
    }
}
