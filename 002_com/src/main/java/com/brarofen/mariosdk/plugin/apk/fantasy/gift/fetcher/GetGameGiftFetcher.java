/*
 * Fetcher that loads gift models in one HTTP call, sending a GetAppGiftListDelegate through
 * SDKServerHelper's data API, and gives no cache key.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.fetcher;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.delegate.GetAppGiftListDelegate;
import com.brarofen.mariosdk.plugin.apk.fetcher.BaseFetcher;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class GetGameGiftFetcher extends BaseFetcher<GiftModel> {

  private final String packageName;

  public GetGameGiftFetcher(String packageName) {
    this.packageName = packageName;
  }

  @Override
  protected List<GiftModel> fetchHttpData(int start, int size) {

    GetAppGiftListDelegate delegate = new GetAppGiftListDelegate();
    // The default cookie is switched on in the builder before execute builds the request.
    delegate.getRequestBuilder().setAttachDefaultCookie(true);

    try {
      return SDKServerHelper.getDataApi().execute(delegate);
    } catch (ExecutionException e) {
      e.printStackTrace();
    }

    return null;

  }

  @Override
  protected String getCacheKey() {
    return null;
  }

}
