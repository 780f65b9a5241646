/*
 * Stand-in for the phone's microphone: a MediaRecorder that is stopped leaves in its output file
 * as many bytes as it recorded (BYTES_PER_MS for each millisecond, by the wall clock the app times it with), so that the
 * file exists and its length tells its duration (DeviceSession's speaker reads it back).
 */
package stubs.device;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class DeviceMicrophone extends ShadowMediaRecorder {
    public static final int BYTES_PER_MS = 16;
    private String path;
    private long startedAt;

    @Implementation
    @Override
    protected void setOutputFile(String path) {
        this.path = path;
        super.setOutputFile(path);
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (path == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(new byte[(int) (System.currentTimeMillis() - startedAt) * BYTES_PER_MS]);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
