/*
 * Builds a POST request to the distribution social-stat endpoint that carries a single channel
 * parameter. The constructor turns off the default cookie attachment.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.Map;

public class DistributionRequestBuilder extends MarioHttpRequestBuilder {
  private static final String CHANNEL = "channel";
  private static final String URL = "https://game-sdk.example/api/v1/distribution/game/sdk/social/stat";

  private String channel;

  public DistributionRequestBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
    setAttachDefaultCookie(false);
  }

  public DistributionRequestBuilder setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  @Override
  protected String getUrl() {
    return URL;
  }

  @Override
  protected void setContentParams(Map<String, Object> params) {
    super.setContentParams(params);
    // The channel is put unconditionally, so if setChannel was never called the map gets a null
    // value under "channel".
    params.put(CHANNEL, channel);
  }

}
