package com.brarofen.pluginframework.config;

/**
 * One plug-in of a config: its name, where its package is (file:// uri), its version, and whether
 * an installed newer version is replaced by this one.
 */
public class PluginItem {

  public String name;
  public String uri;
  public int version;
  public boolean canDegrade;

  @Override
  public String toString() {
    return name + "(" + version + ")";
  }
}
