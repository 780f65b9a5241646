/*
 * Request builder for acquiring a gift's cdkey. It uses a fixed URL and adds the gift id, set
 * through the chainable setGiftId, to the base content parameters.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.Map;

public class GetGiftBeanCdkeyRequestBuilder extends MarioHttpRequestBuilder {

  private static final String URL = "https://sdk-server.example/api/v1/game/ff/gift/ack/acquire";
  private static final String GIFT_ID = "giftId";

  private String giftId;

  public GetGiftBeanCdkeyRequestBuilder setGiftId(String giftId) {
    this.giftId = giftId;
    return this;
  }

  @Override
  protected void setContentParams(Map<String, Object> params) {
    super.setContentParams(params);
    // This put runs after the base parameters are added, so it replaces any giftId entry the base
    // set. If setGiftId was never called, the value is null.
    params.put(GIFT_ID, this.giftId);
  }

  @Override
  protected String getUrl() {

    return URL;
  }

}
