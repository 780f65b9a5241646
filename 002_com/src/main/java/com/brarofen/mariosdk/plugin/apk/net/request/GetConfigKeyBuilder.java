/*
 * Builds a GET request for global SDK configuration values, looked up by a list of keys sent as a
 * JSON array. setKeys must be called with a non-empty list before the params are built.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class GetConfigKeyBuilder extends MarioHttpRequestBuilder {
  private static final String URL = "https://game-sdk.example/api/v1/config/sdk/global/get";
  private List<String> keys;
  private static final String KEYS = "keys";

  public GetConfigKeyBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.GET);
  }

  public GetConfigKeyBuilder setKeys(List<String> keys) {
    this.keys = keys;
    return this;
  }

  protected String getUrl() {
    return URL;
  }

  @Override
  protected void setContentParams(Map<String, Object> contentParams) {
    super.setContentParams(contentParams);
    // A null or empty keys list throws IllegalStateException at param-building time, not in
    // setKeys, so the request fails then.
    if (keys != null && keys.size() > 0) {
      contentParams.put(KEYS, new JSONArray(keys));
    } else {
      throw new IllegalStateException("Must set keys list");
    }
  }
}
