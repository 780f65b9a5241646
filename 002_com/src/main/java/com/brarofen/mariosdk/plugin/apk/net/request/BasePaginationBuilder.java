/*
 * Shared base for paged requests: subclasses inherit the chained start and length setters, and
 * both values are written into the content params beside whatever the MarioHttpRequestBuilder base
 * adds.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.Map;

public abstract class BasePaginationBuilder extends MarioHttpRequestBuilder {

  private static final String START = "start";
  private static final String LENGTH = "length";
  protected long start;
  protected long length;

  public BasePaginationBuilder() {
  }

  public BasePaginationBuilder setStart(long start) {
    this.start = start;
    return this;
  }

  public BasePaginationBuilder setLength(long length) {
    this.length = length;
    return this;
  }

  @Override
  protected void setContentParams(Map<String, Object> params) {
    super.setContentParams(params);
    // Both values are always put, even when they are left at their default of 0.
    params.put(START, start);
    params.put(LENGTH, length);
  }
}
