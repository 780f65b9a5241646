/*
 * Reports the current data-saving mode as an int and whether it is off.
 */
package com.brarofen.plugin.bridge.function;

public interface MobileFlowFunction extends BaseFunction {
  /**
   * 返回当前的省流量模式
   */
  public int getMobileFlowMode();

  /**
   * 省流量模式是否关闭
   */
  public boolean isMobileFlowModeOff();
}
