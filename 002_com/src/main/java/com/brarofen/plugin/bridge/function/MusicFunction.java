package com.brarofen.plugin.bridge.function;

/**
 * The host's music function; its album is what WalkmanFunction plays.
 */
public interface MusicFunction extends BaseFunction {

  class AlbumModel {
  }
}
