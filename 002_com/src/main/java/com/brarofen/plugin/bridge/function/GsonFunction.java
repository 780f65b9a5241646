/*
 * Converts JSON text to objects and back; the Type may be generic.
 */
package com.brarofen.plugin.bridge.function;

import java.lang.reflect.Type;

public interface GsonFunction extends BaseFunction {

  public <T> T fromJson(String json, Type typeToken);

  public String toJson(Object object);
}
