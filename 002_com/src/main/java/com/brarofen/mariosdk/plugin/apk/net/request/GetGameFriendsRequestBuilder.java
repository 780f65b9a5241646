package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.Map;

/**
 * Builds a GET request for the player's game-friend list, with optional paging through chained
 * start and length setters.
 */
public class GetGameFriendsRequestBuilder extends MarioHttpRequestBuilder {
  private static final String URL = "https://game-sdk.example/api/v1/game/player/friend/list";
  private static final String START = "start";
  private static final String LENGTH = "length";
  private long start = 0;
  private long length = 0;

  public GetGameFriendsRequestBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.GET);
  }

  public GetGameFriendsRequestBuilder setStart(long start) {
    this.start = start;
    return this;
  }

  public GetGameFriendsRequestBuilder setLength(long length) {
    this.length = length;
    return this;
  }

  @Override
  protected String getUrl() {
    return URL;
  }

  @Override
  protected void setContentParams(Map<String, Object> contentParams) {
    super.setContentParams(contentParams);
    // Only positive values are sent; 0 and negative values leave the parameter out, so the
    // defaults send neither start nor length.
    if (start > 0) {
      contentParams.put(START, start);
    }
    if (length > 0) {
      contentParams.put(LENGTH, length);
    }
  }
}
