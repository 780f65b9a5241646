package com.brarofen.mariosdk.plugin.apk.http.model;

/**
 * The pay server's Easylink order: the H5 page the user pays on.
 */
public class EasyLinkOrder {

  private String h5PluginOrderUrl;

  public String getH5PluginOrderUrl() {
    return h5PluginOrderUrl;
  }
}
