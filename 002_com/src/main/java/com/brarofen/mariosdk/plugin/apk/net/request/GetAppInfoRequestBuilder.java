/*
 * Builds a GET request to the app-info endpoint that carries only the parameters the
 * MarioHttpRequestBuilder base supplies.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.Map;

public class GetAppInfoRequestBuilder extends MarioHttpRequestBuilder {
  private static final String URL = "https://game-sdk.example/api/v1/game/app/get";

  public GetAppInfoRequestBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.GET);
  }

  protected String getUrl() {
    return URL;
  }

  @Override
  protected void setContentParams(Map<String, Object> contentParams) {
    // The override adds nothing beyond the base call.
    super.setContentParams(contentParams);
  }
}
