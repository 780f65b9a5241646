package com.brarofen.mariosdk.plugin.apk.manager;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubs.server.GameServerPaths;
import stubs.server.StubServer;

/** SDK upgrade download with its MD5 check, installed-apps report, contacts upload. */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobTest {

  private static int requests(String path) {
    int n = 0;
    for (StubServer.Request r : StubServer.start().received()) {
      n += r.path.equals(path) ? 1 : 0;
    }
    return n;
  }

  private static String lastParams(String path) {
    String last = null;
    for (StubServer.Request r : StubServer.start().received()) {
      last = r.path.equals(path) ? r.params.toString() : last;
    }
    return last;
  }

  /** Whether the upgrade check's thread still runs. */
  private static boolean checking() {
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t.getName().equals("check-upgrade-thread") && t.isAlive()) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void upgradeKeepsOnlyADownloadWhoseMd5Matches() throws Exception {
    Activity activity = GameServerSupport.startSdk("report-player-1");
    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    byte[] apk = "sdk build 2".getBytes(StandardCharsets.UTF_8);
    GameServerPaths.setSdkApk(apk);
    File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
        ? Environment.getExternalStorageDirectory() : activity.getFilesDir();
    final File unchecked = new File(dir, "MarioPlugin/" + GameServerSupport.APP_KEY + "/mario-sdk-uncheck.apk");
    final File verified = new File(dir, "MarioPlugin/" + GameServerSupport.APP_KEY + "/mario-sdk-verify.apk");

    // a download that fails (no such host) leaves the next check free to run
    StubServer.start().route("games-api.example", "/api/v1/sdk/upgrade/url/get", r -> StubServer.Response.json(
        "{\"error\":0,\"sdkDownloadUrl\":\"https://nowhere.example/sdk.apk\",\"apkMd5\":\"0\"}"));
    final int checks = requests("/api/v1/sdk/upgrade/url/get");
    UpgradeManager.getInstance().checkUpdateAndDownload();
    await(() -> requests("/api/v1/sdk/upgrade/url/get") > checks && !checking());
    GameServerPaths.register(StubServer.start());

    // a download that doesn't match the MD5 the server named is dropped
    StubServer.start().route("games-api.example", "/download/mario-sdk.apk",
        r -> StubServer.Response.bytes("application/octet-stream", "tampered".getBytes(StandardCharsets.UTF_8)));
    final int before = requests("/download/mario-sdk.apk");
    UpgradeManager.getInstance().checkUpdateAndDownload();
    await(() -> requests("/download/mario-sdk.apk") > before && !checking());
    assertFalse(verified.exists());

    GameServerPaths.register(StubServer.start());
    UpgradeManager.getInstance().checkUpdateAndDownload();
    await(() -> verified.exists() && !unchecked.exists());
    assertArrayEquals(apk, Files.readAllBytes(verified.toPath()));
  }

  @Test
  public void installedAppsAndContactsAreUploaded() throws Exception {
    Activity activity = GameServerSupport.startSdk("report-player-2");
    // the installed-apps report runs 10 s after start
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    await(() -> requests("/api/v1/game/apps/upgradable") > 0);
    assertTrue(lastParams("/api/v1/game/apps/upgradable").contains(activity.getPackageName()));

    Robolectric.setupContentProvider(InviteJobTest.Contacts.class, "com.android.contacts");
    MarioUserPreferences.setCanUploadContacts(true);
    activity.sendBroadcast(new Intent("pheonix.intent.action.HANDLE_WIFI_CHANGED_HAS_DIFF"));
    await(() -> requests("/api/v1/contact") > 0);
    assertTrue(lastParams("/api/v1/contact").contains("13800000001"));
  }
}
