package com.brarofen.plugin.bridge.function;

public interface NetworkFunction extends BaseFunction {
  /**
   * 检查当前网络是否已联通
   */
  public boolean isNetworkConnected();

  /**
   * 检查当前网络是否已联通运营商网络
   */
  public boolean isMobileNetworkConnected();

  /**
   * 检查当前网络是否已联通wifi
   */
  public boolean isWifiConnected();

  /**
   * 检查当前网络是否已开启翻墙
   */
  public boolean isReverseProxyOn();

  /**
   * Returns a human-readable name describing the network hierarchy
   * technology.
   *
   * @return Name of the network for displaying to users.
   */
  public String getNetworkTypeName();
}
