package com.brarofen.mariosdk.plugin.apk.cloud;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.util.reflector.Reflector.reflector;

import com.brarofen.mariosdk.plugin.api.model.callback.OnCloudDataLoadedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.CloudDataResult;
import com.brarofen.mariosdk.plugin.api.model.model.result.ConflictResult;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.sign.RsaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.GameServerPaths;

/**
 * Cloud save (binary diff), load, conflict and resolve, signature check. The code holds
 * only the public half of its server's key, whose private half can't be had: with it every
 * server copy is refused. The conflict/resolve/load paths run with the stand-in server's key put
 * in its place (ServerKey).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveJobTest {

  private final Map<String, Object> results = new LinkedHashMap<String, Object>();
  private final OnCloudDataSavedListener saved = new OnCloudDataSavedListener() {
    @Override
    public void onSavedSuccess(String slot) {
      results.put("saved " + slot, true);
    }

    @Override
    public void onSavedFailed(String slot, WandouGamesError error, ConflictResult conflict) {
      results.put("saved " + slot, error != null ? error : conflict);
    }
  };
  private final OnCloudDataLoadedListener loaded = new OnCloudDataLoadedListener() {
    @Override
    public void onLoadedSuccess(String slot, CloudDataResult data) {
      results.put("loaded " + slot, data.getGameData());
    }

    @Override
    public void onLoadedFailed(String slot, WandouGamesError error) {
      results.put("loaded " + slot, error);
    }
  };

  private Object save(String slot, String data) throws Exception {
    final String key = "saved " + slot;
    results.remove(key);
    CloudSaveHelper.getInstance().save(slot, data.getBytes(StandardCharsets.UTF_8), saved);
    await(() -> results.containsKey(key));
    return results.get(key);
  }

  private Object load(String slot) throws Exception {
    final String key = "loaded " + slot;
    results.remove(key);
    CloudSaveHelper.getInstance().load(slot, loaded);
    await(() -> results.containsKey(key));
    return results.get(key);
  }

  @Test
  public void savesTwoSlotsAndRefusesTheServerCopyTheCodesKeyCantVerify() throws Exception {
    GameServerSupport.startSdk("cloud-player-1");
    assertEquals(true, save("1", "level 3"));
    assertEquals(true, save("2", "level 9"));
    WandouGamesError refused = (WandouGamesError) load("1");
    assertEquals(WandouGamesError.ErrorType.SDK_ERROR, refused.getErrorType());
    assertEquals("data sign invalid", refused.getErrorMessage());
    assertEquals("1", MarioUserPreferences.getCurrentSlotVersion("1"));

    WandouGamesError invalid = (WandouGamesError) save("a1", "x");
    assertEquals(WandouGamesError.ErrorType.PARAMS_ERROR, invalid.getErrorType());
  }

  @Test
  @Config(shadows = ServerKey.class, instrumentedPackages = "com.brarofen.mariosdk.plugin.apk.sign")
  public void aConflictKeepsTheServerCopyUntilResolvedThenSavesAndLoadsGoOn() throws Exception {
    GameServerSupport.startSdk("cloud-player-2");
    assertEquals(true, save("7", "coins=100;level=2"));
    // another device: it holds no version of the slot yet
    MarioUserPreferences.setCurrentSlotVersion("7", null);
    ConflictResult conflict = (ConflictResult) save("7", "coins=5");
    assertArrayEquals("coins=100;level=2".getBytes(StandardCharsets.UTF_8), conflict.getServerData());
    assertArrayEquals("coins=5".getBytes(StandardCharsets.UTF_8), conflict.getLocalData());
    assertNull(MarioUserPreferences.getCurrentSlotVersion("7"));

    CloudSaveHelper.getInstance().resolve("7");
    assertEquals("1", MarioUserPreferences.getCurrentSlotVersion("7"));
    assertEquals(true, save("7", "coins=100;level=3"));
    assertArrayEquals("coins=100;level=3".getBytes(StandardCharsets.UTF_8), (byte[]) load("7"));
    assertEquals("2", MarioUserPreferences.getCurrentSlotVersion("7"));
    CloudSaveHelper.getInstance().resolve("7");
    assertEquals("2", MarioUserPreferences.getCurrentSlotVersion("7"));
  }

  /** Checks server copies against the stand-in server's public key in place of the code's. */
  @Implements(RsaUtils.class)
  public static class ServerKey {
    @Implementation
    protected static boolean doCheck(String content, String sign, String publicKey) {
      return reflector(RsaCheck.class).doCheck(content, sign, GameServerPaths.publicKey());
    }
  }

  @ForType(RsaUtils.class)
  interface RsaCheck {
    @Static
    @Direct
    boolean doCheck(String content, String sign, String publicKey);
  }
}
