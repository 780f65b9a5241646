/*
 * Contract for an object that supplies a default cookie string.
 */
package com.brarofen.rpc.http.provider;

public interface CookieProvider {
  public String getDefaultCookie();
}
