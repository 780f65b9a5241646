package com.brarofen.plugin.bridge.function;

/**
 * The host's download function; PlatformProvider hands it out by type.
 */
public interface DownloadFunction extends BaseFunction {
}
