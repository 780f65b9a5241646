package com.brarofen.plugin.bridge.function;

import android.content.Context;
import android.content.Intent;

/**
 * playindex selects which track of the album plays first.
 */
public interface WalkmanFunction extends BaseFunction {

  /**
   * 设置专辑音乐到Walkman
   */
  void setAlbum2Walkman(MusicFunction.AlbumModel albumModel, int playindex);

  /**
   * Handles a media-button broadcast (MediaButtonReceiver forwards it here).
   */
  void handMediaButtonIntent(Context context, Intent intent);
}
