package com.brarofen.mariosdk.plugin.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.cache.MarioBaseCache;
import com.brarofen.mariosdk.plugin.apk.cache.MarioFileCache;
import com.brarofen.mariosdk.plugin.apk.cache.MarioFileTagCache;
import com.brarofen.mariosdk.plugin.apk.manager.UpgradeManager;
import com.brarofen.mariosdk.plugin.apk.utils.DownloadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import stubs.server.GameServerPaths;
import stubs.server.StubServer;

/** Slips mended in the core: cache remove, visible downloads, the upgrade check after a failure. */
@RunWith(RobolectricTestRunner.class)
public class CoreSlipsTest {

  private Activity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    WandouGamesPlugin.getInstance(activity);
  }

  @Test
  public void fileCachesRemoveDeletesOnlyThatEntry() {
    for (MarioBaseCache cache : new MarioBaseCache[] {new MarioFileCache(), new MarioFileTagCache("t")}) {
      cache.put("a", "1");
      cache.put("b", "2");
      cache.remove("a");
      assertFalse(cache.exists("a"));
      assertNull(cache.get("a"));
      assertEquals("2", cache.get("b"));
      assertEquals(1, cache.size());
      cache.clear();
    }
  }

  @Test
  public void plainFileCacheClearAndSizeLeaveTagCacheEntries() {
    MarioBaseCache plain = new MarioFileCache();
    MarioBaseCache tagged = new MarioFileTagCache("t");
    plain.put("a", "1");
    tagged.put("b", "2");
    assertEquals(1, plain.size());
    plain.clear();
    assertEquals("2", tagged.get("b"));
    tagged.clear();
  }

  @Test
  public void downloadVisibleInTheDownloadsUiIsEnqueued() {
    long id = DownloadUtils.download(activity, "http://dl.vendor.example/a.apk", "MarioPlugin",
        "a.apk", false, true);
    assertNotEquals(-1L, id);
    assertTrue(id >= 0);
  }

  @Test
  public void upgradeChecksAgainAfterAFailedDownload() throws Exception {
    GameServerPaths.register(StubServer.start());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // the download folder can't be made: a file stands where it goes
    new File(Environment.getExternalStorageDirectory(), "MarioPlugin").createNewFile();
    ConnectivityManager connectivity =
        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    int before = count("/api/v1/sdk/upgrade/url/get");

    // init checks for an upgrade; its download fails
    new WandouGamesApi.Builder(activity, 7L, "secret").create().init(activity);
    assertTrue(await("/download/mario-sdk.apk", 1));
    Thread.sleep(500);

    UpgradeManager.getInstance().checkUpdateAndDownload();
    assertTrue(await("/api/v1/sdk/upgrade/url/get", before + 2));
  }

  private static int count(String path) {
    int n = 0;
    for (StubServer.Request request : StubServer.start().received()) {
      if (path.equals(request.path)) {
        n++;
      }
    }
    return n;
  }

  private static boolean await(String path, int n) throws InterruptedException {
    for (int i = 0; i < 100 && count(path) < n; i++) {
      Thread.sleep(100);
    }
    return count(path) >= n;
  }
}
