/*
 * Contract for objects that build an Apache HttpUriRequest and expose a cache key string for it.
 */
package com.brarofen.rpc.http.request;

import org.apache.http.client.methods.HttpUriRequest;

public interface HttpRequestBuilder {
  public HttpUriRequest build();

  public String getCacheKey();
}
