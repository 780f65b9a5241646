/*
 * Loads a list of gift models for the base fetcher by running a gift list request through the
 * shared SDK data API, with the default cookie attached to the request.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.fetcher;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.delegate.GetGiftListDelegate;
import com.brarofen.mariosdk.plugin.apk.fetcher.BaseFetcher;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class GetGameGiftListFetcher extends BaseFetcher<GiftModel> {


    private final String packageName;

    public GetGameGiftListFetcher(String packageName) {
        this.packageName = packageName;
    }

    @Override protected String getCacheKey() {
        return null;
    }

    /**
     * Returns null if the request fails with an ExecutionException, after printing the stack
     * trace; otherwise it returns the API result as the list.
     */
    @Override protected List<GiftModel> fetchHttpData(int start, int max) {
        GetGiftListDelegate d = new GetGiftListDelegate();
        d.getRequestBuilder().setAttachDefaultCookie(true);
        try {
            return (List)SDKServerHelper.getDataApi().execute(d);
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }
}
