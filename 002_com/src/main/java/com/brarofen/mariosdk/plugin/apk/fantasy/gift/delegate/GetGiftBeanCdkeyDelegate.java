package com.brarofen.mariosdk.plugin.apk.fantasy.gift.delegate;

import com.google.gson.Gson;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model.GiftBeanCdkey;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model.MarioGiftCdkey;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.request.GetGiftBeanCdkeyRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;

public class GetGiftBeanCdkeyDelegate extends GZipHttpDelegate<GetGiftBeanCdkeyRequestBuilder, GiftBeanCdkey> {

  public GetGiftBeanCdkeyDelegate() {
    super(new GetGiftBeanCdkeyRequestBuilder(), new SelfGetGiftBeanCdkeyProcessor());
  }

  /**
   * Parses the cdkey reply into a GiftBeanCdkey.
   */
  private final static class SelfGetGiftBeanCdkeyProcessor implements Processor<String, GiftBeanCdkey, ContentParseException> {

    private final Gson gson = new Gson();

    public SelfGetGiftBeanCdkeyProcessor() {
    }

    @Override
    public GiftBeanCdkey process(String input) {

      MarioGiftCdkey item = gson.fromJson(input, MarioGiftCdkey.class);
      // Only error code 0 counts as success; any other code, or no parsed reply, gives null. The
      // code is passed on as text, so success always carries "0".
      if (item != null && item.getError().longValue() == 0L) {
        return new GiftBeanCdkey(String.valueOf(item.getError()), item.getFeedback(), item.getCdkey());
      }

      return null;
    }
  }

}
