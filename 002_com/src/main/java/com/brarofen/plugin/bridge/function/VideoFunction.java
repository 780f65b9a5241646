/*
 * Extends BaseFunction and names the two episode-list tabs: download and play.
 */
package com.brarofen.plugin.bridge.function;

public interface VideoFunction extends BaseFunction {

    public enum VideoEpisodeListTab {
        DOWNLOAD, PLAY
    }

}
