/*
 * Gives the base request builder a fixed gift list address, with every query parameter, including
 * the paging values max=20 and start=0, written into the constant.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

public class GetGiftListRequestBuilder extends MarioHttpRequestBuilder {

  private static final String url = "https://adslist.vendor.example/gift/list?max=20&u=USER_ID_PLACEHOLDER&v=4.29.2&start=0&pns=com.example.gamea%2Ccom.example.gameb%2Ccom.example.gamec%2C&ch=vendor_debug&token=TOKEN_PLACEHOLDER&id=vendor_android&timestamp=1437380487012&f=phoenix2&net=WIFI&vc=10300";

  @Override protected String getUrl() {
    return url;
  }

}
