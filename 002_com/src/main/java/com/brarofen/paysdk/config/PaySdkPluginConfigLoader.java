package com.brarofen.paysdk.config;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.pluginframework.config.ConfigLoader;
import com.brarofen.pluginframework.config.PluginItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay SDK's plug-in list: the pay plug-in, whose classes ship in the app's own package, so the
 * app's package is the plug-in package (at its version).
 */
public class PaySdkPluginConfigLoader implements ConfigLoader {

  private static final String PLUGIN_NAME = "oakenshield-plugin.apk";

  @Override
  public List<PluginItem> loadPlugins() {
    Context context = GlobalConfig.getAppContext();
    String path = context.getPackageCodePath();
    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
    PluginItem item = new PluginItem();
    item.name = PLUGIN_NAME;
    item.uri = "file://" + path;
    item.version = info == null ? 0 : info.versionCode;
    List<PluginItem> plugins = new ArrayList<PluginItem>();
    plugins.add(item);
    return plugins;
  }

  @Override
  public void close() {
  }
}
