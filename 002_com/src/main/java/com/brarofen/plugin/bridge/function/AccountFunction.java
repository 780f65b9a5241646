package com.brarofen.plugin.bridge.function;

/**
 * The host's account function; PlatformProvider hands it out by type.
 */
public interface AccountFunction extends BaseFunction {
}
