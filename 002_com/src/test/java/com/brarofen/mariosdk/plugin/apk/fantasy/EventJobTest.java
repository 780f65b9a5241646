package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.nextStarted;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.tap;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.oakenshield.OakenshieldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import game.sdk.GameJsBridge;

import stubs.server.GameServerPaths;
import stubs.server.StubServer;

/** The event list, the read ack, the campaign page and its JS bridge (GameJsBridge). */
@RunWith(RobolectricTestRunner.class)
public class EventJobTest {

  @Test
  public void anEventOpensItsPageWithAReadAckAndTheBridgeAnswers() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    StubServer server = StubServer.start();
    GameServerPaths.register(server);
    sdk.register("13944440001", "password-1");
    FFActivity.launch(sdk.game, FFActivity.FFItem.EVENT, null);
    FFActivity page = started(FFActivity.class);
    final ListView list = (ListView) page.findViewById(R.id.mario_sdk_list);
    await(() -> list.getAdapter().getCount() == 2);
    shadowOf(list).populateItems();
    assertEquals("New season",
        ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

    list.getChildAt(0).findViewById(R.id.action).performClick();
    await(() -> server.received().stream().anyMatch(r -> r.path.endsWith("/campaign/ack/read")
        && r.param("content").contains("\"campaignId\":1")));
    await(() -> page.findViewById(R.id.mario_sdk_webview) != null);
    assertEquals("Weekend bonus", text(page, R.id.title));
    WebView web = (WebView) page.findViewById(R.id.mario_sdk_webview);
    assertEquals("https://sdk-api.example/campaign/1", shadowOf(web).getLastLoadedUrl());

    GameJsBridge bridge = (GameJsBridge) shadowOf(web).getJavascriptInterface("campaignPlugin");
    assertEquals(SDKUtils.getSDKVersion(), bridge.getSDKVersion());
    assertEquals(7001L, bridge.getAppKey());
    assertEquals("secret", bridge.getSecurityKey());
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
        GameJsBridge.getGamePackageName());
    assertEquals(SDKUtils.getUdid(), GameJsBridge.getUdid());
    assertTrue(GameJsBridge.getUid().length() > 0);
    bridge.toast("hello");
    assertEquals("hello", ShadowToast.getTextOfLatestToast());
    assertEquals("OK", bridge.logEvent("share", "{\"from\":\"event\"}", false));
    assertTrue(bridge.logEvent("share", "not json", true).contains("JSONException"));

    bridge.recharge();
    assertNotNull(nextStarted(OakenshieldActivity.class));
    assertEquals("OK", bridge.openRecharge("{\"defaultMoney\":30}"));
    EditText amount = (EditText) started(OakenshieldActivity.class).findViewById(R.id.wdj_recharge_custom_count);
    assertEquals("30", amount.getText().toString());
    assertTrue(bridge.isGameSdk());
    bridge.requestPortrait();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    bridge.feedback();
    Intent feedback = nextStarted(FFActivity.class);
    assertEquals(FFActivity.FFItem.FEEDBACK_CATEGORY,
        feedback.getSerializableExtra(FFActivity.ARGUMENT_TYPE));
    bridge.checkChargeHistory();
    Intent history = nextStarted(FFActivity.class);
    assertEquals(FFActivity.FFItem.PAY_HISTORY, history.getSerializableExtra(FFActivity.ARGUMENT_TYPE));
    assertEquals("RECHARGE",
        history.getBundleExtra(FFActivity.ARGUMENT_BUNDLE).getString("ARGUMENT_ORDER_TYPE"));

    tap(page, R.id.close);
    assertTrue(page.isFinishing());
  }
}
