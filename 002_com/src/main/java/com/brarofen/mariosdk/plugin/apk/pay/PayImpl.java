package com.brarofen.mariosdk.plugin.apk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.mariosdk.plugin.apk.http.model.EasyLinkOrder;
import com.brarofen.mariosdk.plugin.apk.http.model.WeixinSignResult;
import com.brarofen.mariosdk.plugin.apk.http.model.enums.ChargeType;
import com.brarofen.mariosdk.plugin.apk.pay.http.request.CardInfo;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;
import com.brarofen.oakenshield.OakenshieldActivity;
import com.brarofen.oakenshield.model.User;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.HttpUtil;
import com.brarofen.paysdk.WandouPay;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's pay core: starts the pay SDK (init), opens its pay and recharge screens, and talks to
 * the pay server for the pay methods (charge orders, Easylink orders, card pay, WeChat signs, pay
 * records). Server answers come back on the main thread.
 */
public class PayImpl {

  public interface PayCallback<T> {
    void onSuccess(T response);

    void onFailed(String errorMessage);
  }

  /** The request code the pay screen's result comes back under. */
  public static final int REQUEST_CODE_PAY = 0x7061;

  private static final String PAY_HOST = "https://pay.gamesdk.example";
  private static final String URL_CREATE_ORDER = PAY_HOST + "/pay/order/create";
  private static final String URL_EASYLINK_ORDER = PAY_HOST + "/pay/easylink/order";
  private static final String URL_SHENZHOU_PAY = PAY_HOST + "/pay/shenzhou";
  private static final String URL_WEIXIN_SIGN = PAY_HOST + "/pay/weixin/sign";
  private static final String URL_NOTIFY = PAY_HOST + "/pay/callback/%s/notify";
  private static final String URL_PAY_RECORDS = "https://pay.example/api/vip/v1/order/list";
  private static final String ALIPAY_ORDER_PREFIX = "gamesdk_";

  private static PayImpl instance;

  private final Handler uiHandler = new Handler(Looper.getMainLooper());

  public static synchronized PayImpl getInstance() {
    if (instance == null) {
      instance = new PayImpl();
    }
    return instance;
  }

  /**
   * Starts the pay SDK for this app (it loads the pay plug-in first).
   */
  public void init(Context context, long appKey, String secretKey) {
    WandouPay.init(context, String.valueOf(appKey), secretKey);
  }

  /**
   * Opens the pay screen for an order of the game's (price in fen); its result comes back to the
   * activity's onActivityResult (REQUEST_CODE_PAY), read with CallbackAdapter.
   */
  public void pay(Activity activity, String desc, Long priceInFen, String orderId) {
    Intent intent = new Intent(activity, OakenshieldActivity.class);
    intent.putExtra(OakenshieldActivity.EXTRA_ACTION, OakenshieldActivity.ACTION_PAY);
    intent.putExtra(OakenshieldActivity.EXTRA_DESC, desc);
    intent.putExtra(OakenshieldActivity.EXTRA_PRICE, priceInFen == null ? 0L : priceInFen);
    intent.putExtra(OakenshieldActivity.EXTRA_ORDER_ID, orderId);
    activity.startActivityForResult(intent, REQUEST_CODE_PAY);
  }

  /**
   * Opens the recharge screen.
   */
  public void recharge(Context context) {
    recharge(context, false, 0);
  }

  /**
   * Opens the recharge screen with defaultMoney (yuan; 0: none) in its amount field. Nothing
   * reads checkEvent.
   */
  public void recharge(Context context, boolean checkEvent, int defaultMoney) {
    Intent intent = new Intent(context, OakenshieldActivity.class);
    intent.putExtra(OakenshieldActivity.EXTRA_ACTION, OakenshieldActivity.ACTION_RECHARGE);
    intent.putExtra(OakenshieldActivity.EXTRA_DEFAULT_MONEY, defaultMoney);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public String getAlipayOrderPrefix() {
    return ALIPAY_ORDER_PREFIX;
  }

  public String getPayNotifyUrl(String chargeType) {
    return String.format(URL_NOTIFY, chargeType.toLowerCase(Locale.US));
  }

  public String getPayNotifyUrl(ChargeType chargeType) {
    return getPayNotifyUrl(chargeType.name());
  }

  /**
   * Creates the charge order the pay methods pay; answers its id.
   */
  public void createChargeOrder(String name, String desc, long money, String outTradeNo,
                                final PayCallback<Long> callback) {
    Map<String, String> params = accountParams();
    params.put("order_name", name);
    params.put("order_desc", desc);
    params.put("money", String.valueOf(money));
    params.put("out_trade_no", outTradeNo);
    post(URL_CREATE_ORDER, params, new PayCallback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject response) {
        callback.onSuccess(response.optLong("orderId"));
      }

      @Override
      public void onFailed(String errorMessage) {
        callback.onFailed(errorMessage);
      }
    });
  }

  public void createEasylinkOrder(long chargeOrderId, final PayCallback<EasyLinkOrder> callback) {
    Map<String, String> params = accountParams();
    params.put("order_id", String.valueOf(chargeOrderId));
    post(URL_EASYLINK_ORDER, params, new PayCallback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject response) {
        callback.onSuccess(new Gson().fromJson(response.toString(), EasyLinkOrder.class));
      }

      @Override
      public void onFailed(String errorMessage) {
        callback.onFailed(errorMessage);
      }
    });
  }

  public void shenZhouPay(long chargeOrderId, CardInfo cardInfo, final PayCallback<String> callback) {
    Map<String, String> params = accountParams();
    params.put("order_id", String.valueOf(chargeOrderId));
    params.put("card_no", cardInfo.getCardNo());
    params.put("card_pwd", cardInfo.getCardPassword());
    post(URL_SHENZHOU_PAY, params, new PayCallback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject response) {
        callback.onSuccess(response.toString());
      }

      @Override
      public void onFailed(String errorMessage) {
        callback.onFailed(errorMessage);
      }
    });
  }

  public void getWeixinPaySign(String form, final PayCallback<WeixinSignResult> callback) {
    Map<String, String> params = accountParams();
    params.put("content", form);
    post(URL_WEIXIN_SIGN, params, new PayCallback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject response) {
        callback.onSuccess(new Gson().fromJson(response.toString(), WeixinSignResult.class));
      }

      @Override
      public void onFailed(String errorMessage) {
        callback.onFailed(errorMessage);
      }
    });
  }

  /**
   * The signed-in account's orders, newest last.
   */
  public void queryPayRecords(final PayCallback<JSONArray> callback) {
    final Map<String, String> params = accountParams();
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final JSONObject answer = new JSONObject(HttpUtil.get(URL_PAY_RECORDS, params));
          deliver(answer, new PayCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
              callback.onSuccess(response.optJSONArray("orders"));
            }

            @Override
            public void onFailed(String errorMessage) {
              callback.onFailed(errorMessage);
            }
          });
        } catch (final Exception e) {
          fail(callback, e);
        }
      }
    });
  }

  private Map<String, String> accountParams() {
    Map<String, String> params = new HashMap<String, String>();
    User user = LocalStorage.getUser();
    params.put("uid", user == null ? null : String.valueOf(user.getUid()));
    params.put("auth", LocalStorage.getAuth());
    LocalStorage config = LocalStorage.getCurrentConfig();
    params.put("app_key", config == null ? null : config.getAppId());
    return params;
  }

  /**
   * Posts on a pool thread; an answer with "error" 0 succeeds, any other fails with its "msg".
   */
  private void post(final String url, final Map<String, String> params,
                    final PayCallback<JSONObject> callback) {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          deliver(new JSONObject(HttpUtil.post(url, params)), callback);
        } catch (Exception e) {
          fail(callback, e);
        }
      }
    });
  }

  private void deliver(final JSONObject answer, final PayCallback<JSONObject> callback) {
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (answer.optInt("error", -1) == 0) {
          callback.onSuccess(answer);
        } else {
          callback.onFailed(answer.optString("msg"));
        }
      }
    });
  }

  private void fail(final PayCallback<?> callback, final Exception e) {
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        callback.onFailed(String.valueOf(e.getMessage()));
      }
    });
  }
}
