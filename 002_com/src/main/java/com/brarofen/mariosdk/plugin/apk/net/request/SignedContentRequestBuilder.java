package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A signed request to a url of SDKServerHelper's for which no builder of its own exists (ranking
 * lists, my rank, neighbours, cloud save and load, invitation send): the given fields go into the
 * signed content beside the base ones.
 */
public class SignedContentRequestBuilder extends MarioHttpRequestBuilder {

  private final String url;
  private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

  public SignedContentRequestBuilder(String url, Method method) {
    this.url = url;
    setMethod(method);
  }

  public SignedContentRequestBuilder put(String key, Object value) {
    fields.put(key, value);
    return this;
  }

  @Override
  protected String getUrl() {
    return url;
  }

  @Override
  protected void setContentParams(Map<String, Object> params) {
    super.setContentParams(params);
    params.putAll(fields);
  }
}
