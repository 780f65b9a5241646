/*
 * Stand-in for LeanCloud IM's LCIMAudioMessage (type -3): a recorded file. There is no file
 * cloud here, so the message keeps its file's path as its URL; its duration (seconds) is what the
 * media player reads from the file.
 */
package cn.leancloud.im.v2.messages;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import cn.leancloud.im.v2.LCIMTypedMessage;

public class LCIMAudioMessage extends LCIMTypedMessage {
    private final String path;
    private final double duration;
    private String text;

    public LCIMAudioMessage(String localPath) throws IOException {
        super(-3);
        if (!new File(localPath).isFile()) {
            throw new FileNotFoundException(localPath);
        }
        path = localPath;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(localPath);
            player.prepare();
            duration = player.getDuration() / 1000.0;
        } finally {
            player.release();
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getDuration() {
        return duration;
    }

    public String getFileUrl() {
        return path;
    }
}
