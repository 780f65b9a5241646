package com.brarofen.mariosdk.plugin.apk.manager;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.await;
import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.background;
import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.queued;
import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.signWithWrongKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.brarofen.mariosdk.plugin.api.model.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.model.AchievementModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/** Achievements reveal/unlock/increase, one-shot callbacks, the list, the retry queue. */
@RunWith(RobolectricTestRunner.class)
public class AchievementJobTest {

  private final Map<String, Object> results = new LinkedHashMap<String, Object>();
  private final OnAchievementUpdatedListener listener = new OnAchievementUpdatedListener() {
    @Override
    public void onUpdatedSuccess(String id, boolean unlocked) {
      results.put(id, unlocked);
    }

    @Override
    public void onUpdatedFailed(String id, WandouGamesError error) {
      results.put(id, error);
    }
  };

  @After
  public void tearDown() {
    signWithWrongKey(false);
  }

  private Map<String, String> statuses() throws Exception {
    List<AchievementModel> list = background(new Callable<List<AchievementModel>>() {
      @Override
      public List<AchievementModel> call() {
        return AchievementManager.getInstance().getAchievements();
      }
    });
    Map<String, String> out = new LinkedHashMap<String, String>();
    for (AchievementModel a : list) {
      out.put(a.getId(), a.getStatus());
    }
    return out;
  }

  @Test
  public void revealUnlockAndIncreaseReachTheServerAndTheListShowsThem() throws Exception {
    GameServerSupport.startSdk("ach-player-1");
    AchievementManager manager = AchievementManager.getInstance();
    manager.setAchievementReveal("a1");
    manager.setAchievementRevealOneShot("a2", listener);
    manager.setAchievementIncreaseOneShot("a3", 4, listener);
    await(() -> results.size() == 2);
    manager.setAchievementUnLockOneShot("a2", listener);
    manager.setAchievementIncreaseOneShot("a3", 6, listener);
    await(() -> results.get("a2") == Boolean.TRUE && results.get("a3") == Boolean.TRUE);

    await(() -> statuses().size() == 3);
    Map<String, String> st = statuses();
    assertEquals("REVEALED", st.get("a1"));
    assertEquals("UNLOCKED", st.get("a2"));
    assertEquals("UNLOCKED", st.get("a3"));
  }

  @Test
  public void aRefusedUpdateIsQueuedEncryptedAndSentOnTheNextStart() throws Exception {
    GameServerSupport.startSdk("ach-player-2");
    signWithWrongKey(true);
    AchievementManager.getInstance().setAchievementUnLockOneShot("q0", listener);
    await(() -> results.containsKey("q0"));
    WandouGamesError error = (WandouGamesError) results.get("q0");
    assertEquals(WandouGamesError.ErrorType.SDK_ERROR, error.getErrorType());

    AchievementManager.getInstance().setAchievementUnLock("q1");
    AchievementManager.getInstance().setAchievementIncrease("q2", 3);
    await(() -> queued("achievement_unlock_") != null && queued("achievement_increase_") != null);
    assertFalse("the queue is stored encrypted", queued("achievement_unlock_").contains("q1"));
    signWithWrongKey(false);
    assertFalse(statuses().containsKey("q1"));

    // the next start sends what was queued
    GameServerSupport.startSdk("ach-player-2");
    await(() -> "UNLOCKED".equals(statuses().get("q1")) && "REVEALED".equals(statuses().get("q2")));
    assertNull(queued("achievement_unlock_"));
  }

  @Test
  public void aServerErrorReachesTheOneShotListenerAsNetworkError() throws Exception {
    GameServerSupport.startSdk("ach-player-3");
    StubServer.start().route("games-api.example", "/api/v1/game/achievement/player/reveal",
        r -> StubServer.Response.text(500, "down"));
    try {
      AchievementManager.getInstance().setAchievementRevealOneShot("n1", listener);
      await(() -> results.containsKey("n1"));
    } finally {
      GameServerSupport.startSdk("ach-player-3");
    }
    assertNotNull(results.get("n1"));
    assertEquals(WandouGamesError.ErrorType.NETWORK_ERROR,
        ((WandouGamesError) results.get("n1")).getErrorType());
  }
}
