package com.brarofen.pluginframework.config;

/**
 * Who uses the plug-ins that PluginManager loads.
 */
public enum PluginType {
  SDK_USE
}
