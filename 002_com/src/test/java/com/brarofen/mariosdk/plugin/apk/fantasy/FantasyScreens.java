package com.brarofen.mariosdk.plugin.apk.fantasy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brarofen.account.AccountScreens;
import com.brarofen.account.R;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.StartingBarManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Starts the SDK in a game activity and drives its screens as a user would (AccountScreens), pages too. */
final class FantasyScreens extends AccountScreens {

  FantasyScreens() throws Exception {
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
