/*
 * Request builder for the gift list endpoint; it supplies only the fixed URL and leaves every
 * other request setting to MarioHttpRequestBuilder.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

public class GetAppGiftRequestBuilder extends MarioHttpRequestBuilder {
  private static final String URL = "https://sdk-server.example/api/v1/game/ff/gift/list/get";

  @Override
  protected String getUrl() {
    return URL;
  }

}
