package com.brarofen.plugin.bridge.function;

/**
 * 平台基础 - 接口
 */
public interface BaseFunction {
  // Empty Class
}
