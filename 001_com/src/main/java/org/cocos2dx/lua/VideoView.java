package org.cocos2dx.lua;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;

/**
 * Plays one of the game's videos (a file in the game's files directory) over the whole screen
 * and takes itself away when it ends or fails.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "VideoView";
    private final MediaPlayer player = new MediaPlayer();

    private VideoView(Activity activity, String fileName) {
        super(activity);
        setContentDescription(fileName);
        getHolder().addCallback(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public static void playVideo(final String fileName, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File file = new File(activity.getFilesDir(), fileName);
                VideoView view = new VideoView(activity, fileName);
                try {
                    view.player.setDataSource(file.getPath());
                    view.player.prepare();
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "can't play " + file, e);
                    view.player.release();
                    return;
                }
                activity.addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.player.start();
            }
        });
    }

    private void end() {
        player.release();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        end();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        end();
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}
