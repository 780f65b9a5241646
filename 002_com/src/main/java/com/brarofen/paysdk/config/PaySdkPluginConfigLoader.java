package com.brarofen.paysdk.config;

import com.brarofen.pluginframework.config.ConfigLoader;
import com.brarofen.pluginframework.config.PluginItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay SDK's plug-in list: the pay plug-in, shipped in the app's assets.
 */
public class PaySdkPluginConfigLoader implements ConfigLoader {

  private static final String PLUGIN_NAME = "oakenshield-plugin.apk";
  private static final String PLUGIN_URI = "file:///android_assets/" + PLUGIN_NAME;
  private static final int PLUGIN_VERSION = 1;

  @Override
  public List<PluginItem> loadPlugins() {
    PluginItem item = new PluginItem();
    item.name = PLUGIN_NAME;
    item.uri = PLUGIN_URI;
    item.version = PLUGIN_VERSION;
    List<PluginItem> plugins = new ArrayList<PluginItem>();
    plugins.add(item);
    return plugins;
  }

  @Override
  public void close() {
  }
}
