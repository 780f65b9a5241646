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
      // Any reply with an error code is passed on (the code as text, so success carries "0"),
      // so that a refusal shows the server's message; no parsed reply gives null.
      if (item != null && item.getError() != null) {
        return new GiftBeanCdkey(String.valueOf(item.getError()), item.getFeedback(), item.getCdkey());
      }

      return null;
    }
  }

}
