/*
 * Fetches a gift list through a gzip HTTP delegate. GetAppGiftRequestBuilder builds the request,
 * and AppGiftInfoProcessor parses the JSON body with Gson into a MarioGiftModel, then turns each
 * gift detail into a GiftModel.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.delegate;

import com.google.gson.Gson;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model.GiftInfo;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model.MarioGiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.request.GetAppGiftRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.utils.GiftModelUtil;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;

public class GetAppGiftListDelegate extends GZipHttpDelegate<GetAppGiftRequestBuilder, List<GiftModel>> {

  public GetAppGiftListDelegate() {
    super(new GetAppGiftRequestBuilder(), new AppGiftInfoProcessor());
  }

  public static final class AppGiftInfoProcessor implements Processor<String, List<GiftModel>, ContentParseException> {

    private final Gson gson = new Gson();

    @Override
    public List<GiftModel> process(String input) {

      MarioGiftModel item = gson.fromJson(input, MarioGiftModel.class);
      // A missing reply or a missing package gift list yields null, not an empty list; an empty
      // gift list yields an empty list.
      if (item != null && item.getPackageGiftList() != null) {
        List<GiftInfo.GiftDetail> tempList = item.getPackageGiftList().getGifts();
        if (tempList != null) {
          List<GiftModel> dataList = new ArrayList<GiftModel>();
          for (GiftInfo.GiftDetail i : tempList) {
            GiftModel giftModel = GiftModelUtil.convertFromGiftDetail(i);
            // Details that GiftModelUtil returns as null are dropped, so the result can be shorter
            // than the server's list. For example, three details with one that cannot be converted
            // give two models.
            if (giftModel != null) {
              dataList.add(giftModel);
            }
          }
          return dataList;
        }
      }

      return null;
    }
  }
}
