package com.brarofen.mariosdk.plugin.apk.push;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.brarofen.mariosdk.plugin.api.model.callback.OnMessageSentListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.plugin.api.model.model.MessageStatusModel;
import com.brarofen.mariosdk.plugin.api.model.model.WandouMessage;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.push.DefaultPushEntityProcessor;
import com.brarofen.push.handler.PushEntityHandler;
import com.brarofen.push.protocol.StandardPushEntity;
import com.brarofen.udid.UDIDUtil;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.GameServerPaths;
import stubs.server.PushPaths;
import stubs.server.StubServer;

/** P2P messages and their status; push entities fetched offline, once each. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

  private final List<String> received = new ArrayList<String>();

  @Before
  public void setUp() {
    PushPaths.register(StubServer.start());
    PushManager.getInstance().setListener(new PushManager.IMessageReceiveListener() {
      @Override
      public void receiveMsg(MarioSdkPushEntity pushEntity) {
        synchronized (received) {
          received.add(pushEntity.getContent());
        }
      }
    });
  }

  @Test
  public void twoMessagesAreSentAndTheirStatusSet() throws Exception {
    GameServerSupport.startSdk("9001");
    final List<String> sent = new ArrayList<String>();
    OnMessageSentListener sentListener = new OnMessageSentListener() {
      @Override
      public void onMessageSentSuccess(WandouMessage message) {
        sent.add(message.getContent());
      }

      @Override
      public void onMessageSentFailed(WandouMessage message, WandouGamesError error) {
        sent.add("failed");
      }
    };
    PushManager.getInstance().sendMessage(new WandouMessage("77", "hi", 3600L), sentListener);
    PushManager.getInstance().sendMessage(new WandouMessage("77", "again", 3600L), sentListener);
    await(() -> sent.size() == 2);
    assertFalse(sent.contains("failed"));
    List<JSONObject> inbox = GameServerPaths.messagesTo(77L);
    assertEquals(2, inbox.size());

    List<MessageStatusModel> status = new ArrayList<MessageStatusModel>();
    for (JSONObject m : inbox) {
      status.add(new MessageStatusModel(m.getLong("mid"), "UNREAD", "READ"));
    }
    final boolean[] updated = new boolean[1];
    PushManager.getInstance().changeMessageStatus(status, new OnMessageStatusUpdatedListener() {
      @Override
      public void onMessageStatusUpdatedSuccess(List<MessageStatusModel> list) {
        updated[0] = true;
      }

      @Override
      public void onMessageStatusUpdatedFailed(List<MessageStatusModel> list, WandouGamesError error) {
      }
    });
    await(() -> updated[0]);
    for (JSONObject m : GameServerPaths.messagesTo(77L)) {
      assertEquals("READ", m.getString("status"));
    }
  }

  @Test
  public void pendingPushIsFetchedOnStartAndDeliveredOnceThoughListedTwice() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    int lists = listRequests();
    unicast(UDIDUtil.getUDID(app), "{\"msgType\":256,\"callback\":{\"id\":\"start-1\"},\"content\":\"welcome\"}");

    GameServerSupport.startSdk("9002");
    // the system runs the services the SDK starts: WandouPluginService, which hands on to PushService
    runStartedServices(app);
    await(() -> received.size() == 1);
    assertEquals("welcome", received.get(0));
    assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

    // the alarm fires: the server lists the same push again, the listener doesn't get it again
    Robolectric.buildService(com.brarofen.mariosdk.plugin.apk.service.PushService.class).create().startCommand(0, 2);
    await(() -> listRequests() == lists + 2);
    Thread.sleep(500);
    await(() -> true);
    assertEquals(Arrays.asList("welcome"), received);
  }

  @Test
  public void deduplicationRemembersTheLastTenPushes() throws Exception {
    DefaultPushEntityProcessor processor = new DefaultPushEntityProcessor(RuntimeEnvironment.getApplication());
    assertFalse(processor.isDuplicated(entity("d-0")));
    assertTrue(processor.isDuplicated(entity("d-0")));
    assertFalse(processor.isDuplicated(new Gson().fromJson("{\"msgType\":256}", StandardPushEntity.class)));
    for (int i = 1; i <= 10; i++) {
      assertFalse(processor.isDuplicated(entity("d-" + i)));
    }
    // the window keeps 330 characters: ten hashes; the oldest has dropped out
    assertFalse(processor.isDuplicated(entity("d-0")));
    assertTrue(processor.isDuplicated(entity("d-10")));
  }

  @Test
  public void anEntityOfAnUnregisteredTypeDoesNotReachTheGame() throws Exception {
    PushEntityHandler.registerEntity(256, MarioSdkPushEntity.class);
    PushEntityHandler handler = new PushEntityHandler(RuntimeEnvironment.getApplication(), new MarioPushEntityProcessor());
    handler.onReceiveEntitiesJson("{\"msgType\":7,\"callback\":{\"id\":\"t-1\"},\"content\":\"other\"}");
    handler.onReceiveEntitiesJson("{\"msgType\":256,\"callback\":{\"id\":\"t-2\"},\"content\":\"game\"}");
    assertEquals(Arrays.asList("game"), received);
  }

  private static int listRequests() {
    int n = 0;
    for (StubServer.Request r : StubServer.start().received()) {
      n += "/v3/list".equals(r.path) ? 1 : 0;
    }
    return n;
  }

  private static StandardPushEntity entity(String id) {
    return new Gson().fromJson("{\"msgType\":256,\"callback\":{\"id\":\"" + id + "\"}}", StandardPushEntity.class);
  }

  /** Runs the services started so far (and those they start), as the system would. */
  private static void runStartedServices(Application app) throws Exception {
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      @SuppressWarnings("unchecked")
      Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
      Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }
  }

  private static void unicast(String did, String payload) throws Exception {
    HttpURLConnection conn = (HttpURLConnection) new URL("http://push.example/v5/api/unicast/" + did).openConnection();
    conn.setDoOutput(true);
    conn.setRequestMethod("POST");
    OutputStream out = conn.getOutputStream();
    out.write(new JSONObject().put("payload", payload).toString().getBytes("UTF-8"));
    out.close();
    assertEquals(200, conn.getResponseCode());
  }
}
