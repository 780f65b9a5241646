package com.brarofen.mariosdk.plugin.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;

import com.brarofen.account.AccountConfig;
import com.brarofen.mariosdk.plugin.api.WandouPluginService;
import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingMainButtonView;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;
import com.brarofen.mariosdk.plugin.apk.pay.PayReceiver;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubs.server.GameServerPaths;
import stubs.server.SdkLogPaths;
import stubs.server.StubServer;

/** WandouGamesApi.Builder(...).create().init(activity) runs the SDK's init. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

  private Activity activity;

  @Before
  public void setUp() {
    SdkLogPaths.register(StubServer.start());
    GameServerPaths.register(StubServer.start());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @Test
  public void initRunsTheWholeSequence() throws Exception {
    File dir = new File(Environment.getExternalStorageDirectory(), "wandoujia_paysdk");
    dir.mkdirs();
    FileOutputStream out = new FileOutputStream(new File(dir, "jar_crash_log.txt"));
    out.write("java.lang.IllegalStateException: boom".getBytes("UTF-8"));
    out.close();

    // on Wi-Fi, with the game in front
    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
    task.topActivity = new ComponentName(activity, Activity.class);
    shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
        .setTasks(Collections.singletonList(task));

    new WandouGamesApi.Builder(activity, 42L, "secret").create().init(activity);

    assertEquals(activity.getApplicationContext(), WandouGamesPlugin.getAppContext());
    assertEquals(activity, WandouGamesImpl.getCurrentActivity());
    assertEquals(42L, SDKUtils.getAppKey());
    assertEquals("secret", SDKUtils.getSecurityKey());
    assertEquals(activity.getPackageName(), SDKUtils.getGamePackageName());
    assertNotNull(SDKUtils.getUdid());
    assertNotNull(MarioAccountManager.getInstance().getWdjAccountManager());
    // the pay SDK's auth receiver listens on this app's scheme
    List<BroadcastReceiver> payReceivers = shadowOf(activity.getApplication())
        .getReceiversForIntent(new Intent("android.intent.action.SEND",
            Uri.parse("gamesdk42://paysdk-get-auth")));
    boolean payReceiver = false;
    for (BroadcastReceiver receiver : payReceivers) {
      payReceiver |= receiver instanceof PayReceiver;
    }
    assertTrue(payReceiver);
    // push: the SDK's service is asked to start with the push action, and hands on to the push
    // service
    Intent started = shadowOf(activity.getApplication()).getNextStartedService();
    assertEquals(WandouPluginService.class.getName(), started.getComponent().getClassName());
    assertEquals("com.brarofen.mariosdk.plugin.apk.push", started.getAction());
    Robolectric.buildService(WandouPluginService.class, started).create().startCommand(0, 1);
    assertEquals("com.brarofen.mariosdk.plugin.apk.service.PushService",
        shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    // the stores are open: the crash report stored its time
    assertTrue(MarioAppsPreferences.getLastCrashTime() > 0);
    // the crash log went to the stand-in upload server and was archived
    assertTrue(awaitReport("crash_log", "boom"));
    assertTrue(new File(dir, "sdk_crash_log.txt").exists());

    // the contacts receiver is registered: a contacts change uploads them
    activity.sendBroadcast(new Intent("pheonix.intent.action.HANDLE_WIFI_CHANGED_HAS_DIFF"));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(awaitRequest("/api/v1/contact"));
    // the installed-apps report goes 10 s after init
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertTrue(awaitRequest("/api/v1/game/apps/upgradable"));
    // the SDK's upgrade was downloaded and its md5 checked
    File verified = new File(Environment.getExternalStorageDirectory(),
        "MarioPlugin/42/mario-sdk-verify.apk");
    for (int i = 0; i < 100 && !verified.exists(); i++) {
      Thread.sleep(100);
    }
    assertTrue(verified.exists());
    // the foreground monitor reports the game active (its first check is 5 s after init)
    assertTrue(awaitReport("game_active", "true"));
  }

  @Test
  public void initShowsTheFloatingEntranceToAUserStillLoggedIn() {
    WindowManager windowManager =
        (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
    ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(windowManager);
    AccountConfig.init(activity);
    AccountConfig.setWDJAuth("auth-of-an-earlier-start");

    new WandouGamesApi.Builder(activity, 42L, "secret").create().init(activity);

    boolean mainButton = false;
    for (android.view.View view : windows.getViews()) {
      mainButton |= view instanceof StartingMainButtonView;
    }
    assertTrue(mainButton);
  }

  @Test
  public void initStopsWhenTheHostLacksARequiredPermission() {
    PackageInfo info = shadowOf(activity.getPackageManager())
        .getInternalMutablePackageInfo(activity.getPackageName());
    info.requestedPermissions = new String[] {"android.permission.INTERNET"};
    try {
      new WandouGamesApi.Builder(activity, 42L, "secret").create().init(activity);
      fail("init must refuse a host without the SDK's permissions");
    } catch (IllegalStateException e) {
      assertTrue(e.getMessage().contains("ACCESS_NETWORK_STATE"));
    }
  }

  /** Waits up to 10 s for a request to the path. */
  static boolean awaitRequest(String path) throws Exception {
    for (int i = 0; i < 100; i++) {
      for (StubServer.Request request : StubServer.start().received()) {
        if (path.equals(request.path)) {
          return true;
        }
      }
      Thread.sleep(100);
    }
    return false;
  }

  /** Waits up to 10 s for an event report whose content holds both texts. */
  static boolean awaitReport(String event, String text) throws Exception {
    for (int i = 0; i < 100; i++) {
      for (StubServer.Request request : StubServer.start().received()) {
        if (SdkLogPaths.PATH.equals(request.path) && request.param("content") != null
            && request.param("content").contains("\"" + event + "\"")
            && request.param("content").contains(text)) {
          return true;
        }
      }
      Thread.sleep(100);
    }
    return false;
  }
}
