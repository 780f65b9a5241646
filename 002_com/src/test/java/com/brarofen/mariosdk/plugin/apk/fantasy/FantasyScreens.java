package com.brarofen.mariosdk.plugin.apk.fantasy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.account.R;
import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.StartingBarManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.server.AccountPaths;
import stubs.server.GameServerPaths;
import stubs.server.StubServer;

/** Starts the SDK in a game activity and drives its screens as a user would. */
final class FantasyScreens {

  static final class Result implements OnLoginFinishedListener {
    LoginFinishType type;

    @Override
    public void onLoginFinished(LoginFinishType type, UnverifiedPlayer player) {
      this.type = type;
    }
  }

  final Activity game;
  final WandouGamesApi api;

  FantasyScreens() throws Exception {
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

  /** Registers a user on the login screen the API opens (the user is then in). */
  void register(String username, String password) throws Exception {
    final Result result = new Result();
    api.login(result);
    Activity screen = started(MarioAccountActivity.class);
    type(screen, R.id.account_username, username);
    type(screen, R.id.account_password, password);
    tap(screen, R.id.account_register);
    await(() -> result.type != null);
  }

  /** Fills the login form of a login screen that was opened. */
  static void logIn(String username, String password) throws Exception {
    Activity screen = started(MarioAccountActivity.class);
    tap(screen, R.id.login);
    type(screen, R.id.account_username, username);
    type(screen, R.id.account_password, password);
    tap(screen, R.id.account_login);
    await(screen::isFinishing);
  }

  /** A private view of the floating entrance. */
  <T extends View> T bar(String field) throws Exception {
    Field f = StartingBarManager.class.getDeclaredField(field);
    f.setAccessible(true);
    @SuppressWarnings("unchecked")
    T view = (T) f.get(StartingBarManager.getInstance(game));
    return view;
  }

  static Intent nextStarted(Class<?> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return intent;
  }

  static <T extends Activity> T started(Class<T> type) {
    Intent intent = nextStarted(type);
    assertTrue("no " + type.getSimpleName() + " started", intent != null);
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  static void tap(Activity screen, int id) {
    screen.findViewById(id).performClick();
    idle();
  }

  static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  static void await(Callable<Boolean> done) throws Exception {
    boolean held = done.call();
    for (int i = 0; i < 300 && !held; i++) {
      Thread.sleep(25);
      idle();
      held = done.call();
    }
    assertTrue("timed out", held);
  }
}
