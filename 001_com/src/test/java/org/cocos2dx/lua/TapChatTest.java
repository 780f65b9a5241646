package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** TapChat on the LeanCloud IM stand-in, driven as the Lua side calls it. */
public class TapChatTest extends GameTestBase {
    private final String run = String.valueOf(System.nanoTime());

    private void logIn(String uid) throws Exception {
        assertEquals(1, call("tapChatLogin", "{\"uid\":\"" + uid + run + "\",\"clientId\":\"c\",\"clientToken\":\"t\","
                + "\"serverUrl\":\"https://chat.example\",\"canRepeatLogin\":\"1\"}").size());
    }

    @Test
    public void twoUsersInRoomsGetHistoryAndEachOthersMessages() throws Exception {
        initSdk();
        logIn("A");
        assertEquals(Arrays.asList("tapChatEnterRoom {}"), call("tapChatEnterRoom", "{\"roomName\":\"world" + run + "\",\"getMessageNum\":5}"));
        assertEquals(Arrays.asList("tapChatOnMessage {\"t\":\"hi\"}"), call("tapChatSendMessage", "{\"t\":\"hi\"}"));
        logIn("B");
        assertEquals(Arrays.asList("tapChatEnterMultiPersonChat {}"),
                call("tapChatEnterMultiPersonChat", "{\"roomName\":\"team" + run + "\",\"getMessageNum\":5,\"isUnique\":\"false\"}"));
        assertEquals(Arrays.asList("tapChatEnterRoom {\"0\":\"{\\\"t\\\":\\\"hi\\\"}\"}"),
                call("tapChatEnterRoom", "{\"roomName\":\"world" + run + "\",\"getMessageNum\":5}"));
        // A (still signed in) gets B's message through the handler, and B gets its echo
        assertEquals(Arrays.asList("tapChatOnMessage {\"t\":\"yo\"}", "tapChatOnMessage {\"t\":\"yo\"}"), call("tapChatSendMessage", "{\"t\":\"yo\"}"));
        assertEquals(Arrays.asList("tapChapWithFrient {}"), call("tapChapWithFrient",
                "{\"getMessageNum\":5,\"friendUid\":\"A" + run + "\",\"roomName\":\"AB" + run + "\",\"isUnique\":\"true\"}"));
        assertEquals(2, call("tapChatSendMessage", "{\"t\":\"psst\"}").size());
        assertEquals(Arrays.asList("tapChapWithFrient {\"0\":\"{\\\"t\\\":\\\"psst\\\"}\"}"), call("tapChapWithFrient",
                "{\"getMessageNum\":5,\"friendUid\":\"A" + run + "\",\"roomName\":\"AB" + run + "\",\"isUnique\":\"true\"}"));
    }

    @Test
    public void voiceRecordSendsOnlyASecondOrMoreAndPlaysBack() throws Exception {
        initSdk();
        logIn("V");
        call("tapChatEnterRoom", "{\"roomName\":\"voice" + run + "\",\"getMessageNum\":0}");
        call("tapChatRecordStart", "{}");
        assertNotNull(shadowOf(app).getLastRequestedPermission());
        shadowOf(app.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        call("tapChatRecordStart", "{}");
        Thread.sleep(1100);
        List<String> sent = call("tapChatRecordStop", "{\"t\":\"v\"}");
        JSONObject voice = new JSONObject(sent.get(0).substring("tapChatOnMessage ".length()));
        assertTrue(voice.getBoolean("isAudio") && voice.getDouble("audioDuration") >= 1.0);
        File record = new File(voice.getString("audioUrl"));
        assertTrue(record.isFile());
        call("tapChatRecordStart", "{}");
        assertTrue(call("tapChatRecordStop", "{}").isEmpty());
        call("tapChatRecordStart", "{}");
        assertTrue(call("tapChatRecordCancel", "{}").isEmpty());
        assertEquals(1, record.getParentFile().list().length);

        call("tapChatPlayAudio", voice.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, sent().size());
    }

    @Test
    public void deniedRecordPermissionOpensTheAppsSettings() throws Exception {
        initSdk();
        String[] asked = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
        app.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        app.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(shadowOf(app).getNextStartedActivity() != null);
    }
}
