package com.brarofen.logv3.toolkit;

import android.text.TextUtils;

/** One segment of a page's log uri, e.g. "/notification/push"; an empty segment is no node. */
public class UriSegment {

  private final String uriSegment;

  public UriSegment(String uriSegment) {
    this.uriSegment = uriSegment;
  }

  public String getUriSegment() {
    return uriSegment;
  }

  public boolean isNode() {
    return !TextUtils.isEmpty(uriSegment);
  }

  @Override
  public String toString() {
    return uriSegment;
  }
}
