package com.brarofen.mariosdk.plugin.apk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bramelio.plugin.api.BramelioPayActivity;
import com.brarofen.mariosdk.plugin.api.CallbackAdapter;
import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.WandouGamesImpl;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.pay.paymethod.AlipayMethod;
import com.brarofen.mariosdk.plugin.apk.pay.paymethod.PayMethod;
import com.brarofen.oakenshield.GameApi;
import com.brarofen.oakenshield.OakenshieldActivity;
import com.brarofen.oakenshield.account.AccountImpl;
import com.brarofen.oakenshield.model.PayCallBack;
import com.brarofen.oakenshield.model.User;
import com.brarofen.oakenshield.model.WandouOrder;
import com.brarofen.oakenshield.paymethod.UnionPayViaAlipay;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.paysdk.OakenShieldImpl;
import com.brarofen.pluginframework.PluginManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.PayPaths;
import stubs.server.StubServer;

/** Pay, recharge, pay records and the pay-SDK broadcasts, from the SDK's API. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

  private Activity game;

  @Before
  public void setUp() {
    PayPaths.register(StubServer.start());
    game = GameServerSupport.startSdk("p8");
    PayTask.answer = PayTask.UNPAID;
  }

  @Test
  public void twoOrdersEachMethodAnswersUnpaidToTheCaller() throws Exception {
    // the SDK's init loaded the pay plug-in
    assertNotNull(PluginManager.getInstance().getPlugin("oakenshield-plugin.apk"));
    signInToPay(801L);
    WandouGamesApi api = new WandouGamesApi.Builder(game, GameServerSupport.APP_KEY, GameServerSupport.SECRET).create();
    for (String orderId : new String[] {"order-1", "order-2"}) {
      for (int method : new int[] {R.string.mario_sdk_pay_title_alipay, R.string.mario_sdk_pay_title_weixin,
          R.string.mario_sdk_pay_title_unionpay, R.string.mario_sdk_pay_title_shenzhoupay}) {
        api.pay(game, "Gold", 600L, orderId);
        final Activity pay = open(shadowOf(game).getNextStartedActivityForResult().intent);
        assertEquals("Gold", text(pay, R.id.order_name));
        if (method == R.string.mario_sdk_pay_title_shenzhoupay) {
          ((EditText) pay.findViewById(R.id.shenzhou_sn_input)).setText("1234567890");
          ((EditText) pay.findViewById(R.id.shenzhou_password_input)).setText("0000");
        }
        tap(pay, method);
        if (method == R.string.mario_sdk_pay_title_weixin) {
          await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
          Intent wechat = shadowOf(pay).getNextStartedActivityForResult().intent;
          Activity plugin = Robolectric.buildActivity(BramelioPayActivity.class, wechat).setup().get();
          shadowOf(pay).receiveResult(wechat, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
        } else if (method == R.string.mario_sdk_pay_title_unionpay) {
          await(() -> ((android.support.v4.app.FragmentActivity) pay).getSupportFragmentManager()
              .getBackStackEntryCount() == 1);
          pay.onBackPressed();
        }
        await(pay::isFinishing);
        CallbackAdapter result = new CallbackAdapter(shadowOf(pay).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("PAY", result.type);
        assertEquals("FAIL", result.status);
        assertEquals(orderId, new JSONObject(result.data).getString("order_no"));
      }
    }
    int unpaid = 0;
    for (PayPaths.Order order : PayPaths.orders()) {
      unpaid += "801".equals(order.uid) && "CREATE".equals(order.status) ? 1 : 0;
    }
    assertEquals(8, unpaid);
  }

  @Test
  public void payWhileLoggedOutFailsAtOnce() {
    GameApi.saveUser(game, new User(0L, null, null, null), null);
    idle();
    WandouGamesImpl.pay(game, "Gold", 600L, "order-3");
    Activity pay = open(shadowOf(game).getNextStartedActivityForResult().intent);
    assertTrue(pay.isFinishing());
    CallbackAdapter result = new CallbackAdapter(shadowOf(pay).getResultIntent());
    assertEquals("PAY", result.type);
    assertEquals("FAIL", result.status);
  }

  @Test
  public void payBeforeInitAnswersNothing() throws Exception {
    signInToPay(802L);
    Field ready = OakenShieldImpl.class.getDeclaredField("ready");
    ready.setAccessible(true);
    ready.setBoolean(null, false);
    int orders = PayPaths.orders().size();
    WandouGamesImpl.pay(game, "Gold", 600L, "order-4");
    Activity pay = open(shadowOf(game).getNextStartedActivityForResult().intent);
    assertTrue(pay.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    assertNull(shadowOf(pay).getResultIntent());
    assertEquals(orders, PayPaths.orders().size());
  }

  @Test
  public void rechargeChargesTheTypedAmount() throws Exception {
    signInToPay(803L);
    WandouGamesImpl.recharge(game);
    final Activity pay = open(shadowOf(game).getNextStartedActivity());
    tap(pay, R.string.mario_sdk_pay_title_alipay);
    assertFalse(pay.isFinishing());
    ((EditText) pay.findViewById(R.id.wdj_recharge_custom_count)).setText(".");
    tap(pay, R.string.mario_sdk_pay_title_alipay);
    assertFalse(pay.isFinishing());
    ((EditText) pay.findViewById(R.id.wdj_recharge_custom_count)).setText("6");
    tap(pay, R.string.mario_sdk_pay_title_alipay);
    await(pay::isFinishing);
    assertEquals("FAIL", new CallbackAdapter(shadowOf(pay).getResultIntent()).status);
    PayPaths.Order order = PayPaths.orders().get(PayPaths.orders().size() - 1);
    assertEquals("803", order.uid);
    assertEquals(600L, order.money);
  }

  @Test
  public void payRecordsListTheAccountsOrders() throws Exception {
    signInToPay(804L);
    WandouGamesImpl.pay(game, "Sword", 1200L, "order-5");
    Activity pay = open(shadowOf(game).getNextStartedActivityForResult().intent);
    tap(pay, R.string.mario_sdk_pay_title_alipay);
    await(pay::isFinishing);

    Intent intent = new Intent(game, OakenshieldActivity.class)
        .putExtra(OakenshieldActivity.EXTRA_ACTION, OakenshieldActivity.ACTION_RECORDS);
    final Activity records = open(intent);
    final ListView list = (ListView) records.findViewById(R.id.purchase_record_list);
    await(() -> list.getAdapter() != null);
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("Sword", ((TextView) row.findViewById(R.id.purchase_item_name)).getText().toString());
  }

  @Test
  public void payBroadcastsSaveTheUserAndAnswerTheAuth() {
    GameApi.saveUser(game, new User(805L, "nick", "name", null), "auth-805");
    idle();
    assertTrue(AccountImpl.isLogined(null));
    assertEquals(805L, (long) LocalStorage.getUser().getUid());

    GameApi.saveUser(game, new User(0L, null, null, null), null);
    idle();
    assertFalse(AccountImpl.isLogined(null));

    AccountStorage.setWDJUid("806");
    AccountStorage.setWDJAuth("auth-806");
    AccountImpl.getInstance(game, null).login(game, null);
    idle();
    assertEquals(806L, (long) LocalStorage.getUser().getUid());
    assertEquals("auth-806", LocalStorage.getAuth());
  }

  @Test
  public void alipayResultsMapToSuccessPendingOrFailure() throws Exception {
    String[] answers = {"9000", "8000", "4000"};
    String[] expected = {"success", "pending:", "failed:"};
    for (int i = 0; i < answers.length; i++) {
      PayTask.answer = answers[i];
      final List<String> calls = new ArrayList<String>();
      new AlipayMethod(false).pay(game, "Gold", "Gold", 600L, 9L, null, recorder(calls));
      await(() -> calls.size() == 1);
      assertTrue(PayTask.orders.get(PayTask.orders.size() - 1).contains("out_trade_no=\"gamesdk_9\""));
      UnionPayViaAlipay.pay(game, new WandouOrder(10L, "Gold", "Gold", "6.00"), new PayCallBack() {
        public void onSuccess() {
          calls.add("success");
        }

        public void onPending(String message) {
          calls.add("pending:" + message);
        }

        public void onError(int code, String message) {
          calls.add("failed:" + message);
        }
      });
      await(() -> calls.size() == 2);
      assertTrue(calls.get(0), calls.get(0).startsWith(expected[i]));
      assertTrue(calls.get(1), calls.get(1).startsWith(expected[i]));
    }
  }

  private void signInToPay(long uid) {
    GameApi.saveUser(game, new User(uid, "nick", "name", null), "auth-" + uid);
    idle();
  }

  private static Activity open(Intent intent) {
    return Robolectric.buildActivity(OakenshieldActivity.class, intent).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static void tap(Activity activity, int title) {
    ViewGroup methods = (ViewGroup) activity.findViewById(R.id.payment_list);
    String label = activity.getString(title);
    for (int i = 0; i < methods.getChildCount(); i++) {
      if (label.equals(((TextView) methods.getChildAt(i)).getText().toString())) {
        methods.getChildAt(i).performClick();
        return;
      }
    }
    throw new AssertionError("no pay method " + label);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (10 s at most). */
  private static void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 500; i++) {
      idle();
      if (condition.call()) {
        return;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("timed out");
  }

  private static PayMethod.PayMethodCallback recorder(final List<String> calls) {
    return new PayMethod.PayMethodCallback() {
      public void onSuccess() {
        calls.add("success");
      }

      public void onPending(String message) {
        calls.add("pending:" + message);
      }

      public void onFailed(String message) {
        calls.add("failed:" + message);
      }

      public void onProcessing() {
      }

      public void onEasyLinkClose() {
      }
    };
  }
}
