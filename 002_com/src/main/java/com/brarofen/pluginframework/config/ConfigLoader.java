package com.brarofen.pluginframework.config;

import java.io.Closeable;
import java.util.List;

/**
 * Reads the list of plug-ins that PluginFrameworkInitor installs and starts.
 */
public interface ConfigLoader extends Closeable {

  /**
   * null when the list can't be read.
   */
  List<PluginItem> loadPlugins();

  @Override
  void close();
}
