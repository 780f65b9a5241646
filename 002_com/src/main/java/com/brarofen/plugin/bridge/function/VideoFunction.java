package com.brarofen.plugin.bridge.function;

import o.qy;

public interface VideoFunction extends qy {

    /**
     * Which tab of the episode list to open: download or play.
     */
    public enum VideoEpisodeListTab {
        DOWNLOAD, PLAY
    }

}
