/*
 * Empty marker type that models implement so controllers can be bound to them.
 */
package com.brarofen.plugin.bridge.mvc;

public interface BaseModel {

}
