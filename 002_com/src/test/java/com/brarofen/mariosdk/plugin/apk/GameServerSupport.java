package com.brarofen.mariosdk.plugin.apk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.GameServerPaths;
import stubs.server.StubServer;

/** Starts the SDK (its own init) against the stand-in game servers, signed in as one player. */
public final class GameServerSupport {

  public static final long APP_KEY = 6001L;
  public static final String SECRET = "b-secret";

  private GameServerSupport() {
  }

  public static Activity startSdk(String player) {
    StubServer server = StubServer.start();
    GameServerPaths.register(server);
    GameServerPaths.setAppSecret(APP_KEY, SECRET);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AccountStorage.init(activity.getApplicationContext());
    AccountStorage.setWDJAuth(player);
    AccountStorage.setWDJUid(player);
    new WandouGamesApi.Builder(activity, APP_KEY, SECRET).create().init(activity);
    return activity;
  }

  /** The stored (encrypted) retry queue whose key starts with prefix, or null. */
  public static String queued(String prefix) {
    for (Map.Entry<String, ?> e : RuntimeEnvironment.getApplication()
        .getSharedPreferences("mario-apps-prefs", Context.MODE_PRIVATE).getAll().entrySet()) {
      if (e.getKey().startsWith(prefix)) {
        return (String) e.getValue();
      }
    }
    return null;
  }

  /** Signs the next requests with a key the server doesn't hold (it refuses them). */
  public static void signWithWrongKey(boolean wrong) {
    SDKUtils.setSecurityKey(wrong ? "not-" + SECRET : SECRET);
  }

  /** Runs a blocking SDK call off the main thread, as the SDK requires. */
  public static <T> T background(final Callable<T> call) throws Exception {
    final AtomicReference<Object> result = new AtomicReference<Object>();
    Thread t = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          result.set(call.call());
        } catch (Throwable e) {
          result.set(e);
        }
      }
    });
    t.start();
    t.join(30000);
    if (result.get() instanceof Throwable) {
      throw new AssertionError((Throwable) result.get());
    }
    @SuppressWarnings("unchecked")
    T value = (T) result.get();
    return value;
  }

  public interface Condition {
    boolean holds() throws Exception;
  }

  /** Runs the main looper until the condition holds (15 s at most). */
  public static void await(Condition condition) throws Exception {
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.holds()) {
        return;
      }
      Thread.sleep(50);
    }
    assertTrue("condition not reached", condition.holds());
  }
}
