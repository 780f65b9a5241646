/*
 * Supplies the default cookie as wdj_auth= followed by the value AccountStorage.getWDJAuth
 * returns, read anew on every call.
 */
package com.brarofen.mariosdk.plugin.apk.net.base.provider;

import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.rpc.http.provider.CookieProvider;

public class WandouCookieProvider implements CookieProvider {

  private static final String WDJ_AUTH = "wdj_auth=";
  
  @Override
  public String getDefaultCookie() {
    return WDJ_AUTH + AccountStorage.getWDJAuth();
  }

}
