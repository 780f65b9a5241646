package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.idle;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.PagesPaths;
import stubs.server.StubServer;

/** The gift list, a pick-up with its code, and a second pick-up the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {

  private static ListView giftList() throws Exception {
    FFActivity.launch(RuntimeEnvironment.getApplication(), FFActivity.FFItem.GIFT, null);
    FFActivity page = started(FFActivity.class);
    final ListView list = (ListView) page.findViewById(R.id.mario_sdk_list);
    await(() -> list.getAdapter().getCount() == 2);
    shadowOf(list).populateItems();
    return list;
  }

  private static Button button(ListView list, int i) {
    return (Button) list.getChildAt(i).findViewById(R.id.game_gift_button);
  }

  private static AlertDialog pickUp(Button button) throws Exception {
    ShadowAlertDialog.reset();
    button.performClick();
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void aGiftIsPickedUpOnceItsCodeCopiedAndASecondPickUpRefused() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    PagesPaths.register(StubServer.start());
    sdk.register("13933330001", "password-1");
    ListView first = giftList();
    ListView second = giftList(); // the page opened twice, both before the pick-up
    assertEquals("Starter pack",
        ((TextView) first.getChildAt(0).findViewById(R.id.title)).getText().toString());
    assertEquals("Get", button(first, 0).getText().toString());

    AlertDialog dialog = pickUp(button(first, 0));
    String message = shadowOf(dialog).getMessage().toString();
    assertTrue(message, message.startsWith("Your code: G101-"));
    String code = message.substring("Your code: ".length(), message.indexOf(" (picked up)"));
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    ClipboardManager clipboard = (ClipboardManager) first.getContext()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(code, clipboard.getText().toString());
    assertEquals("Copy code", button(first, 0).getText().toString());
    clipboard.setText("");
    button(first, 0).performClick();
    assertEquals(code, clipboard.getText().toString());

    dialog = pickUp(button(second, 0));
    assertEquals("You have already picked up this gift", shadowOf(dialog).getMessage().toString());
    assertEquals("Get", button(second, 0).getText().toString());

    Button reopened = button(giftList(), 0);
    assertEquals("Copy code", reopened.getText().toString());
    clipboard.setText("");
    reopened.performClick();
    assertEquals(code, clipboard.getText().toString());
  }

  @Test
  public void aPickUpAfterTheUserLeftAsksForTheLoginFirst() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    PagesPaths.register(StubServer.start());
    sdk.register("13933330002", "password-2");
    ListView list = giftList();
    final boolean[] out = {false};
    sdk.api.logout(type -> out[0] = true);
    await(() -> out[0]);

    AlertDialog gate = pickUp(button(list, 1));
    assertEquals("Log in to pick up gifts", shadowOf(gate).getMessage().toString());
    ShadowAlertDialog.reset();
    gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    FantasyScreens.logIn("13933330002", "password-2");
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
        .startsWith("Your code: G102-"));
    assertEquals("Copy code", button(list, 1).getText().toString());
  }
}
