/*
 * A NetWorkStub that fetches the player's own rankings for the given ranking list ids, span type
 * and player type from SDKServerHelper.
 */
package com.brarofen.mariosdk.plugin.apk.storage.networkstub;

import com.brarofen.mariosdk.plugin.apk.model.MyRankingsModel;
import com.brarofen.mariosdk.plugin.apk.model.config.UserInfoConfig;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

public class UserInfoNetworkStub implements NetWorkStub<MyRankingsModel, UserInfoConfig> {

    public UserInfoNetworkStub() {}

    @Override
    public MyRankingsModel getData(UserInfoConfig param) {
        if (param == null) {
            return null;
        }

        // Unlike the ranking list stubs, nothing is registered with CacheManager after a
        // successful fetch.
        MyRankingsModel model = SDKServerHelper.getMyRank(param.getRankingListIds(),
                                                          param.getSpanType(),
                                                          param.getPlayerType());

        return model;
    }
}
