package com.brarofen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.StartingBarManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.server.AccountPaths;
import stubs.server.GameServerPaths;
import stubs.server.StubServer;

/** Drives the SDK's account screens as a user would: through its API, typing and tapping. */
public class AccountScreens {

  /** What the last login screen handed to the game. */
  public static final class Result implements OnLoginFinishedListener {
    public LoginFinishType type;
    UnverifiedPlayer player;

    @Override
    public void onLoginFinished(LoginFinishType type, UnverifiedPlayer player) {
      this.type = type;
      this.player = player;
    }
  }

  public final Activity game;
  public final WandouGamesApi api;

  /** A fresh SDK (the floating entrance of an earlier test gone) in a game activity. */
  public AccountScreens() throws Exception {
    StubServer server = StubServer.start();
    AccountPaths.register(server);
    GameServerPaths.register(server);
    GameServerPaths.setAppSecret(7001L, "secret");
    Field instance = StartingBarManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    game = Robolectric.buildActivity(Activity.class).setup().get();
    api = new WandouGamesApi.Builder(game, 7001L, "secret").create();
    api.init(game);
  }

  /** The next activity of type that was started. */
  public static Intent nextStarted(Class<?> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return intent;
  }

  /** The activity the SDK started last, brought up. */
  public static <T extends Activity> T started(Class<T> type) {
    Intent intent = nextStarted(type);
    assertTrue("no " + type.getSimpleName() + " started", intent != null);
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  public static void tap(Activity screen, int id) {
    screen.findViewById(id).performClick();
    idle();
  }

  public static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Runs the main looper until done holds (the account calls run on their own threads). */
  static void await(Callable<Boolean> done) throws Exception {
    for (int i = 0; i < 200 && !done.call(); i++) {
      Thread.sleep(25);
      idle();
    }
    assertTrue("timed out", done.call());
  }

  /** Opens the login screen from the API and submits the login form. */
  Result login(String username, String password) throws Exception {
    Result result = new Result();
    api.login(result);
    Activity screen = started(com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity.class);
    tap(screen, R.id.login);
    type(screen, R.id.account_username, username);
    type(screen, R.id.account_password, password);
    tap(screen, R.id.account_login);
    return result;
  }

  /** Opens the login screen from the API and submits its register form (the page it opens on). */
  public Result register(String username, String password) throws Exception {
    final Result result = new Result();
    api.login(result);
    Activity screen = started(com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity.class);
    type(screen, R.id.account_username, username);
    type(screen, R.id.account_password, password);
    tap(screen, R.id.account_register);
    await(() -> result.type != null);
    return result;
  }

  Result loggedIn(String username, String password) throws Exception {
    final Result result = login(username, password);
    await(() -> result.type != null);
    assertEquals(LoginFinishType.LOGIN, result.type);
    return result;
  }
}
