package com.brarofen.plugin.bridge.function;

/**
 * playindex selects which track of the album plays first.
 */
public interface WalkmanFunction extends BaseFunction {

  /**
   * 设置专辑音乐到Walkman
   */
  void setAlbum2Walkman(MusicFunction.AlbumModel albumModel, int playindex);
}
