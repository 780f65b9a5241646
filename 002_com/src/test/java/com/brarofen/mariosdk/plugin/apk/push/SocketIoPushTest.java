package com.brarofen.mariosdk.plugin.apk.push;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.await;

import android.app.Application;

import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.service.PushService;
import com.brarofen.udid.UDIDUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.PushPaths;
import stubs.server.SocketIoServer;
import stubs.server.StubServer;

/** With the push connection kept, a socket.io payload is acknowledged and handed on. */
@RunWith(RobolectricTestRunner.class)
public class SocketIoPushTest {

  @Test
  public void payloadIsAcknowledgedAndHandedOn() throws Exception {
    PushPaths.register(StubServer.start());
    SocketIoServer.start();
    Application app = RuntimeEnvironment.getApplication();
    GameServerSupport.startSdk("9301");
    PushHelper.setKeepConnection(app, true);
    Robolectric.buildService(PushService.class).create().startCommand(0, 1);
    final String udid = UDIDUtil.getUDID(app);
    await(() -> SocketIoServer.isConnected(udid));

    HttpURLConnection conn = (HttpURLConnection) new URL("http://push.example/v5/api/unicast/" + udid).openConnection();
    conn.setDoOutput(true);
    conn.setRequestMethod("POST");
    OutputStream out = conn.getOutputStream();
    out.write("{\"payload\":\"hello socket\"}".getBytes("UTF-8"));
    out.close();
    conn.getResponseCode();

    // acknowledged: the server no longer holds it; handed on: the client's listener got it
    await(() -> PushPaths.pending(udid).isEmpty() && handedOn("hello socket"));
  }

  private static boolean handedOn(String payload) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Socket")) {
      if (item.msg.equals("onMessageReceived:" + payload)) {
        return true;
      }
    }
    return false;
  }
}
