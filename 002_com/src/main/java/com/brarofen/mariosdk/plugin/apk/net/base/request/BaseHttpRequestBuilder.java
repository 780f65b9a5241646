/*
 * Base request builder that attaches a WandouCookieProvider to every instance and exposes the URL
 * and parameters built by subclasses. getRequestParams runs setParams on a fresh Params and
 * returns a HashMap copy of its map. getRequestModel defaults to null.
 */
package com.brarofen.mariosdk.plugin.apk.net.base.request;

import com.brarofen.mariosdk.plugin.apk.model.BasicRequestModel;
import com.brarofen.mariosdk.plugin.apk.net.base.provider.WandouCookieProvider;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseHttpRequestBuilder extends AbstractHttpRequestBuilder {


  public BaseHttpRequestBuilder() {
    super(new WandouCookieProvider());
  }

  public String getRequestUrl() {
    return getUrl();
  }
  
  public Map<String, Object> getRequestParams() {
    AbstractHttpRequestBuilder.Params requestParams = new AbstractHttpRequestBuilder.Params();
    setParams(requestParams);
    final Map<String, Object> paramMap = requestParams.getParamMap();
    return new HashMap<String, Object>(paramMap);
  }

  protected BasicRequestModel getRequestModel() {
    return null;
  }
}
