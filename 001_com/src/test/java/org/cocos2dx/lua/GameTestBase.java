package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.easyndk.AndroidNDKHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.device.DeviceSession;

/** The game's activity up, and the Lua side's calls as the engine makes them. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected AppActivity app;

    @Before
    public void startGame() {
        DeviceSession.speaker();
        AndroidNDKHelper.takeMessages();
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The Lua side calls name(json); returns the messages sent back, each as `name {json}`. */
    protected List<String> call(String name, String json) throws Exception {
        AndroidNDKHelper.RecieveCppMessage(name, new JSONObject(json));
        return sent();
    }

    protected List<String> sent() {
        shadowOf(Looper.getMainLooper()).idle();
        return AndroidNDKHelper.takeMessages();
    }

    /** sdkInit, with the privacy prompt agreed to. */
    protected void initSdk() throws Exception {
        call("sdkInit", "{}");
        tap(android.R.id.button1);
        AndroidNDKHelper.takeMessages();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected void tap(int buttonId) {
        dialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-ins' log lines under tag, joined. */
    protected static String log(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return String.join("\n", lines);
    }
}
