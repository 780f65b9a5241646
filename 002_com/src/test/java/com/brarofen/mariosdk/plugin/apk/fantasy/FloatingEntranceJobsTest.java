package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.logIn;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.nextStarted;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.activity.LeaderboardActivity;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingMainButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The floating entrance (button, drag and snap, idle, sub bar) and its pages. */
@RunWith(RobolectricTestRunner.class)
public class FloatingEntranceJobsTest {

  static void pause(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private static WindowManager.LayoutParams window(View view) {
    return (WindowManager.LayoutParams) view.getLayoutParams();
  }

  /** Drags the button by dx, dy in a few moves, as a finger does. */
  private static void drag(View button, int dx, int dy) {
    long t = SystemClock.uptimeMillis();
    float x = 20;
    float y = 20;
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 4; i++) {
      button.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
          x + dx * i / 4f, y + dy * i / 4f, 0));
    }
    button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void theButtonShowsOnceAUserIsInThenDragsSnapsIdlesAndTogglesTheSubBar() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    sdk.register("13911110001", "password-1");
    StartingMainButtonView button = sdk.bar("mainButtonView");
    View subBar = sdk.bar("subBarView");
    View background = sdk.bar("backgroundView");
    assertEquals(View.VISIBLE, button.getVisibility());
    assertTrue(button.isAttachedToWindow());

    pause(600);
    int screenWidth = game(sdk).getResources().getDisplayMetrics().widthPixels;
    assertEquals(-screenWidth / 2 + button.getWidth() / 2, window(button).x);
    assertEquals(0, window(button).y);

    drag(button, screenWidth / 2, 40);
    assertEquals(screenWidth / 2 - button.getWidth() / 2, window(button).x);
    assertEquals(40, window(button).y);
    assertEquals(new android.graphics.Point(window(button).x, 40),
        MarioUserPreferences.getFloatingViewPosition());

    View icon = button.findViewById(R.id.icon);
    assertNull(icon.getAnimation());
    pause(3100);
    assertNotNull("idle: the button fades", icon.getAnimation());

    icon.performClick();
    assertEquals(View.VISIBLE, subBar.getVisibility());
    pause(300);
    assertEquals(View.VISIBLE, background.getVisibility());
    background.performClick();
    pause(300);
    assertEquals(View.INVISIBLE, subBar.getVisibility());
    assertEquals(View.GONE, background.getVisibility());
  }

  private static android.app.Activity game(FantasyScreens sdk) {
    return sdk.game;
  }

  @Test
  public void theButtonSnapsToTheNearerEdgeAndShrinksOnlyAtTheEdge() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    sdk.register("13911110002", "password-2");
    StartingMainButtonView button = sdk.bar("mainButtonView");
    pause(600);
    int screenWidth = sdk.game.getResources().getDisplayMetrics().widthPixels;
    int half = button.getWidth() / 2;

    drag(button, screenWidth / 4, 0); // lands left of the centre, away from the edge
    assertEquals(-screenWidth / 2 + half, window(button).x);
    assertEquals(StartingMainButtonView.Style.BigIcon, button.getIconStyle());

    drag(button, screenWidth, 0); // lands on the right, past the edge
    assertEquals(screenWidth / 2 - half, window(button).x);
    assertEquals(StartingMainButtonView.Style.SmallIconRight, button.getIconStyle());
  }

  @Test
  public void eachSubBarButtonOpensItsPage() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    sdk.register("13911110003", "password-3");
    View subBar = sdk.bar("subBarView");
    int[] buttons = {R.id.sub_button_account, R.id.sub_button_gift, R.id.sub_button_event,
        R.id.sub_button_msg, R.id.sub_button_group, R.id.sub_button_screenshot};
    FFActivity.FFItem[] items = {FFActivity.FFItem.ACCOUNT, FFActivity.FFItem.GIFT,
        FFActivity.FFItem.EVENT, FFActivity.FFItem.MSG_PANEL, FFActivity.FFItem.GROUP,
        FFActivity.FFItem.SHARE};
    for (int i = 0; i < buttons.length; i++) {
      subBar.findViewById(buttons[i]).performClick();
      Intent intent = nextStarted(FFActivity.class);
      assertNotNull(intent);
      assertEquals(items[i], intent.getSerializableExtra(FFActivity.ARGUMENT_TYPE));
    }
    subBar.findViewById(R.id.sub_button_leaderboard).performClick();
    assertNotNull(nextStarted(LeaderboardActivity.class));

    subBar.findViewById(R.id.sub_button_msg).performClick();
    FFActivity page = started(FFActivity.class);
    assertEquals(page.getString(R.string.mario_sdk_message_panel_title),
        text(page, R.id.mario_sdk_ff_title));
  }

  @Test
  public void aPageAskedForWhileLoggedOutOpensAfterTheLogin() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    sdk.register("13911110004", "password-4");
    final boolean[] out = {false};
    sdk.api.logout(type -> out[0] = true);
    await(() -> out[0]);

    View subBar = sdk.bar("subBarView");
    subBar.findViewById(R.id.sub_button_gift).performClick();
    assertEquals("the login opens first", MarioAccountActivity.class.getName(),
        shadowOf(sdk.game.getApplication()).peekNextStartedActivity().getComponent().getClassName());
    logIn("13911110004", "password-4");
    final Intent[] page = new Intent[1];
    await(() -> (page[0] = nextStarted(FFActivity.class)) != null);
    assertEquals(FFActivity.FFItem.GIFT, page[0].getSerializableExtra(FFActivity.ARGUMENT_TYPE));
  }
}
