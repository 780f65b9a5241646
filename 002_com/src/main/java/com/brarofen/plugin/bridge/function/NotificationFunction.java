/*
 * Supplies the default notification icon as an int identifier.
 */
package com.brarofen.plugin.bridge.function;

public interface NotificationFunction extends  BaseFunction {

  public int getDefaultNotificationIcon();
}
