package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.idle;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.adapter.GameGiftListViewAdapter;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.adapter.GameMyGiftListViewAdapter;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.GiftModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import stubs.server.PagesPaths;
import stubs.server.StubServer;

/** The older gift flow: a gift row picked up through the pay SDK, its dialogs, and my gifts. */
@RunWith(RobolectricTestRunner.class)
public class OldGiftJobTest {

  private static GiftModel gift(String pkg, boolean received, String cdkey, long end) {
    return new GiftModel(102L, pkg, "Weekend pack", "Weekend pack", "Double experience", 0, 5,
        received, cdkey, end, new GiftModel.Icons(""));
  }

  private static String dialogText(int id) {
    return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
  }

  private static Dialog tapAndWait(Button button) throws Exception {
    ShadowDialog.reset();
    button.performClick();
    await(() -> ShadowDialog.getLatestDialog() != null);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void aRowIsPickedUpOnceItsCodeCopiedAndShownAgainInMyGifts() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    PagesPaths.register(StubServer.start());
    sdk.register("13977770001", "password-1");
    FFActivity.launch(sdk.game, FFActivity.FFItem.GIFT, null);
    FFActivity page = started(FFActivity.class);
    String pkg = page.getPackageName();
    ViewGroup parent = (ViewGroup) page.findViewById(com.brarofen.paysdk.api.R.id.wdj_pay_fragment_container);

    GameGiftListViewAdapter list = new GameGiftListViewAdapter(page,
        Collections.singletonList(gift(pkg, false, null, 0)), pkg, false);
    View row = list.getView(0, null, parent);
    assertEquals("Picked up: 0, left: 5",
        ((TextView) row.findViewById(R.id.game_gift_info)).getText().toString());
    tapAndWait((Button) row.findViewById(R.id.game_gift_button));
    String description = dialogText(R.id.notification_description);
    assertTrue(description, description.startsWith("Your code: G102-"));
    String code = description.substring("Your code: ".length(), description.indexOf('.'));
    ShadowDialog.getLatestDialog().findViewById(R.id.button_view).performClick();
    idle();
    ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(code, clipboard.getText().toString());
    assertTrue(page.isFinishing());
    Button picked = (Button) list.getView(0, row, parent).findViewById(R.id.game_gift_button);
    assertEquals("Picked up", picked.getText().toString());
    assertFalse(picked.isEnabled());

    FFActivity.launch(sdk.game, FFActivity.FFItem.GIFT, null);
    page = started(FFActivity.class);
    GameGiftListViewAdapter again = new GameGiftListViewAdapter(page,
        Collections.singletonList(gift(pkg, false, null, 0)), pkg, false);
    tapAndWait((Button) again.getView(0, null, parent).findViewById(R.id.game_gift_button));
    assertEquals("You have already picked up this gift", dialogText(R.id.notification_description));

    GameMyGiftListViewAdapter mine = new GameMyGiftListViewAdapter(page, Arrays.asList(
        gift(pkg, true, code, System.currentTimeMillis() + 86400000L), gift(pkg, true, code, 1L)), pkg);
    Button expired = (Button) mine.getView(1, null, parent).findViewById(R.id.game_gift_button);
    assertEquals("Expired", expired.getText().toString());
    assertFalse(expired.isEnabled());
    Button show = (Button) mine.getView(0, null, parent).findViewById(R.id.game_gift_button);
    assertEquals("Show code", show.getText().toString());
    tapAndWait(show);
    assertEquals("Your code: " + code + ". Copy it and use it in the game.",
        dialogText(R.id.notification_description));
  }
}
