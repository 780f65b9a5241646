/*
 * Provides the device UDID and the first channel as strings.
 */
package com.brarofen.plugin.bridge.function;

public interface UtilityFunction extends BaseFunction {

  public String getUDID();

  public String getFirstChannel();
}
