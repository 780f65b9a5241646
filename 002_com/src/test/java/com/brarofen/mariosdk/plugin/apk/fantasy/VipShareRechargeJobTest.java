package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.idle;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.brarofen.mariosdk.plugin.apk.fantasy.continueRecharge.ContinueRechargeGiftListAdapter;
import com.brarofen.mariosdk.plugin.apk.fantasy.continueRecharge.ContinueRechargeProductModel;
import com.brarofen.mariosdk.plugin.api.CallbackAdapter;

import com.brarofen.mariosdk.plugin.apk.Constants;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.share.ShareQrManager;
import com.brarofen.mariosdk.plugin.apk.fantasy.vip.VipFragment;
import com.brarofen.mariosdk.plugin.apk.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubs.server.GameServerPaths;
import stubs.server.PagesPaths;
import stubs.server.PayPaths;
import stubs.server.StubServer;

/** The VIP page, the share page with its QR code saved, a continue-recharge row paid (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class VipShareRechargeJobTest {

  @Test
  public void theVipPageShowsTheRankTheServerWorkedOut() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    PagesPaths.register(StubServer.start());
    sdk.register("13966660001", "password-1");
    FFActivity.launch(sdk.game, FFActivity.FFItem.GIFT, null);
    FFActivity page = started(FFActivity.class);
    page.getSupportFragmentManager().beginTransaction()
        .replace(com.brarofen.paysdk.api.R.id.wdj_pay_fragment_container, new VipFragment()).commit();
    idle();
    await(() -> page.findViewById(R.id.vip_rank_title) != null
        && "Member".equals(text(page, R.id.vip_rank_title)));
    assertEquals("Recharged 0; 100 more to become a VIP", text(page, R.id.vip_recharge_amount));
    assertTrue(text(page, R.id.vip_privileges).contains("Gold VIP"));
    await(() -> text(page, R.id.vip_profile_tips).equals("Recharge 100 more to become a VIP"));
  }

  @Test
  public void theSharePageSavesAndShowsTheQrCode() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    StubServer server = StubServer.start();
    GameServerPaths.register(server);
    PagesPaths.register(server);
    sdk.register("13966660002", "password-2");
    View subBar = sdk.bar("subBarView");
    subBar.findViewById(R.id.sub_button_screenshot).performClick();
    FFActivity page = started(FFActivity.class);
    final ImageView qr = (ImageView) page.findViewById(R.id.share_qr);
    await(() -> qr.getDrawable() != null);

    assertSame(ShareQrManager.getInstance(), ShareQrManager.getInstance());
    Bitmap saved = BitmapFactory.decodeFile(FileUtils.getPath(Constants.SCREEN_SHARE_QR_PATH));
    assertEquals(512, saved.getWidth());
    assertEquals(saved.getWidth(), ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/qr")
        && "https://games-api.example/download/mario-sdk.apk".equals(r.param("c"))));
  }

  @Test
  public void aContinueRechargeRowOpensItsPayScreenAndStaysUnpaid() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    PayPaths.register(StubServer.start());
    PayTask.answer = PayTask.UNPAID;
    sdk.register("13966660003", "password-3");
    FFActivity.launch(sdk.game, FFActivity.FFItem.GIFT, null);
    FFActivity page = started(FFActivity.class);
    ContinueRechargeGiftListAdapter adapter = new ContinueRechargeGiftListAdapter(page,
        Collections.singletonList(new ContinueRechargeProductModel(31L, "60 gems", "Gems for 6", "6", 600L, "")));
    View row = adapter.getView(0, null, (ViewGroup) page.findViewById(
        com.brarofen.paysdk.api.R.id.wdj_pay_fragment_container));
    Button buy = (Button) row.findViewById(R.id.game_gift_button);
    assertEquals("\uFFE56 ", buy.getText().toString());
    buy.performClick();
    idle();
    assertEquals("60 gems", text(page, com.brarofen.oakenshield.R.id.order_name));

    ViewGroup methods = (ViewGroup) page.findViewById(com.brarofen.oakenshield.R.id.payment_list);
    String alipay = page.getString(R.string.mario_sdk_pay_title_alipay);
    for (int i = 0; i < methods.getChildCount(); i++) {
      if (alipay.equals(((android.widget.TextView) methods.getChildAt(i)).getText().toString())) {
        methods.getChildAt(i).performClick();
      }
    }
    await(page::isFinishing);
    assertEquals("FAIL", new CallbackAdapter(org.robolectric.Shadows.shadowOf(page).getResultIntent()).status);
    boolean created = false;
    for (PayPaths.Order order : PayPaths.orders()) {
      created |= "60 gems".equals(order.name) && order.money == 600L && "CREATE".equals(order.status);
    }
    assertTrue(created);
  }
}
