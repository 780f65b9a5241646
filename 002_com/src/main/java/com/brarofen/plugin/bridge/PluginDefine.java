/*
 * Names four plug-ins as compile-time string constants, inlined where they are used.
 */
package com.brarofen.plugin.bridge;

public interface PluginDefine {
  public static final String WALKMAN = "walkman";
  public static final String SYNC = "sync";
  public static final String PAY = "pay";
  public static final String QR = "qr";
}
