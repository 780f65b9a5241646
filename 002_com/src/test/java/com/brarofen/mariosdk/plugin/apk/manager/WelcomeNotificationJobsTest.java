package com.brarofen.mariosdk.plugin.apk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.http.model.BonusNotification;
import com.brarofen.mariosdk.plugin.apk.http.model.VipExpire;
import com.brarofen.mariosdk.plugin.apk.message_push.PushMessage;
import com.brarofen.mariosdk.plugin.apk.view.WelcomeNotificationFrame;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.PushPaths;
import stubs.server.StubServer;

/** An H5 push pop-up, a bonus list and a VIP-expiry overlay are shown and closed. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeNotificationJobsTest {

  @Test
  public void h5PopupBonusListAndVipExpiryAreShownAndClosed() throws Exception {
    PushPaths.register(StubServer.start());
    Activity activity = GameServerSupport.startSdk("9201");
    WelcomeNotificationManager manager = new WelcomeNotificationManager();
    manager.showPendingView();

    PushMessage push = new PushMessage();
    push.showType = "H5";
    push.ifH5ConfirmShow = "true";
    push.title = "New event";
    push.content = "Double coins today";
    push.redirectUrl = "http://www.gamesdk.example/event/7";
    manager.addPendingPushNotification(push);
    // the H5 confirm dialog shows at once; "details" opens the H5 page
    View dialog = shown().getContentView();
    assertEquals("New event", text(dialog, R.id.title));
    manager.addPendingBonusNotification(new Gson().fromJson("{\"title\":\"Your coupons\",\"content\":\"2 coupons\","
        + "\"bonusList\":[{\"title\":\"5 off\",\"expireTime\":\"2027-01-01\",\"amount\":\"5\"},"
        + "{\"status\":\"EXPIRE\",\"title\":\"10 off\",\"expireTime\":\"2026-01-01\",\"amount\":\"10\"}]}",
        BonusNotification.class));
    manager.addPendingVipExpireNotification(new Gson().fromJson(
        "{\"vipGrade\":{\"rankType\":3},\"title\":\"<b>VIP</b> expires\",\"content\":\"in 3 days\"}", VipExpire.class));

    click(dialog.findViewById(R.id.right_btn));
    View page = shown().getContentView();
    NonLeakingWebView web = (NonLeakingWebView) page.findViewById(R.id.mario_sdk_webview);
    assertEquals(push.redirectUrl, ((ShadowWebView) shadowOf(web)).getLastLoadedUrl());
    close();

    View bonus = shown().getContentView();
    assertEquals("Your coupons", text(bonus, R.id.title));
    ListView list = (ListView) bonus.findViewById(R.id.bonus_list);
    assertEquals(2, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("5 off", text(row, R.id.title));
    assertEquals("5", text(row, R.id.price));
    close();

    View vip = shown().getContentView();
    assertEquals("VIP expires", text(vip, R.id.title));
    click(vip.findViewById(R.id.action));
    assertNotNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    close();
    assertTrue(windows().isEmpty());
  }

  /** The notification windows on screen. */
  private static List<View> windows() {
    WindowManager wm = (WindowManager) com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper
        .getContext().getSystemService(Context.WINDOW_SERVICE);
    List<View> frames = new ArrayList<View>();
    for (View v : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
      if (v instanceof WelcomeNotificationFrame) {
        frames.add(v);
      }
    }
    return frames;
  }

  private static WelcomeNotificationFrame shown() {
    idle();
    List<View> views = windows();
    assertEquals(1, views.size());
    return (WelcomeNotificationFrame) views.get(0);
  }

  @Test
  public void aPageDownloadWithoutTheDownloadsAppOpensTheBrowser() throws Exception {
    Activity activity = GameServerSupport.startSdk("9202");
    shadowOf(activity.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    new WebDownloader().onDownloadStart("http://www.gamesdk.example/game.apk", "", "", "", 0L);
    Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals("http://www.gamesdk.example/game.apk", browser.getDataString());
  }

  private static void close() {
    click(shown().findViewById(R.id.close));
  }

  private static void click(View v) {
    v.performClick();
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
