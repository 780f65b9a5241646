package com.brarofen.oakenshield.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.pay.http.request.CardInfo;
import com.brarofen.mariosdk.plugin.apk.pay.paymethod.AlipayMethod;
import com.brarofen.mariosdk.plugin.apk.pay.paymethod.EasylinkMethod;
import com.brarofen.mariosdk.plugin.apk.pay.paymethod.PayMethod;
import com.brarofen.mariosdk.plugin.apk.pay.paymethod.ShenzhouMethod;
import com.brarofen.mariosdk.plugin.apk.pay.paymethod.WeiXinMethod;
import com.brarofen.oakenshield.R;
import com.brarofen.oakenshield.callback.CallbackWrapper;
import com.brarofen.oakenshield.model.CallBack;
import com.brarofen.oakenshield.util.ExternUtil;
import com.brarofen.oakenshield.util.HttpUtil;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay SDK's screens, shown in the host activity's container: pay an order (the pay methods
 * Alipay, WeChat, Easylink and Shenzhou card), recharge an amount, and the pay records. A pay
 * method's outcome ends the screen through CallbackWrapper, with the order number in its data.
 */
public class PayImpl {

  private static final String KEY_ORDER_DESC = "order_desc";
  private static final String KEY_ORDER_PRICE = "order_price";
  private static final String KEY_ORDER_OUTTRADE_NO = "order_outtrade_no";

  private static final String URL_VIP_RANK = "https://pay.example/api/vip/v1/rank/info";
  private static final String URL_VIP_PROFILE = "https://pay.example/api/vip/v1/profile/info";
  private static final String URL_RECEIVE_GIFT = "https://pay.example/api/vip/v1/gift/receive";

  private static PayImpl instance;

  private Activity activity;
  private String sid;
  /** The method waiting for a plug-in's answer in onActivityResult (WeChat). */
  private PayMethod.PayMethodCallback pending;

  private PayImpl(Activity activity, String sid) {
    this.activity = activity;
    this.sid = sid;
  }

  public static synchronized PayImpl getInstance(Activity activity, String sid) {
    if (instance == null) {
      instance = new PayImpl(activity, sid);
    } else {
      instance.activity = activity;
      instance.sid = sid;
    }
    return instance;
  }

  /**
   * The instance, keeping the sid it was last given.
   */
  public static synchronized PayImpl getInstance(Activity activity) {
    return getInstance(activity, instance == null ? null : instance.sid);
  }

  /**
   * Pays a recharge product straight away (the continue-recharge list): its pay screen in the
   * activity, the product's title and price (cents) as the order.
   */
  public void continueRecharge(Activity activity, long codeId, String title, String priceShow, long price) {
    Map<String, String> param = new HashMap<String, String>();
    param.put(KEY_ORDER_DESC, title);
    param.put(KEY_ORDER_PRICE, String.valueOf(price));
    pay(activity, sid, param);
  }

  /**
   * The instance for a caller that holds only a Context (the VIP pages).
   */
  public static synchronized PayImpl getInstance(Context context, String sid) {
    if (instance == null) {
      instance = new PayImpl(context instanceof Activity ? (Activity) context : null, sid);
    } else {
      instance.sid = sid;
    }
    return instance;
  }

  /**
   * The user's VIP rank, its privileges and the recharge to the next rank.
   */
  public void getVipRankInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    vipGet(URL_VIP_RANK, listener, errorListener);
  }

  /**
   * The user's VIP profile summary: tips, vouchers, balance.
   */
  public void getVipProfileInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    vipGet(URL_VIP_PROFILE, listener, errorListener);
  }

  /**
   * Asks the server for a code of the gift for the user. The reply ({error, data, cdkey}) or the
   * failure is handed on the main thread.
   */
  public void receiveGameGift(String packageName, long giftId, int sdkVersionCode,
                              final CallBack<JSONObject> callBack) {
    final Map<String, String> params = new HashMap<String, String>();
    params.put("uid", ExternUtil.getWDJUid());
    params.put("app_key", sid);
    params.put("package_name", packageName);
    params.put("gift_id", String.valueOf(giftId));
    params.put("sdk_version_code", String.valueOf(sdkVersionCode));
    final Handler main = new Handler(Looper.getMainLooper());
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final JSONObject answer = new JSONObject(HttpUtil.post(URL_RECEIVE_GIFT, params));
          main.post(new Runnable() {
            @Override
            public void run() {
              callBack.onSuccess(answer);
            }
          });
        } catch (final Exception e) {
          main.post(new Runnable() {
            @Override
            public void run() {
              callBack.onError(1, e.getMessage());
            }
          });
        }
      }
    });
  }

  /**
   * Gets url for the user on a pool thread; the answer (or the error) is handed on the main thread.
   */
  private void vipGet(final String url, final Response.Listener<JSONObject> listener,
                      final Response.ErrorListener errorListener) {
    final Map<String, String> params = new HashMap<String, String>();
    params.put("uid", ExternUtil.getWDJUid());
    params.put("app_key", sid);
    final Handler main = new Handler(Looper.getMainLooper());
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final JSONObject answer = new JSONObject(HttpUtil.get(url, params));
          main.post(new Runnable() {
            @Override
            public void run() {
              listener.onResponse(answer);
            }
          });
        } catch (final Exception e) {
          main.post(new Runnable() {
            @Override
            public void run() {
              errorListener.onErrorResponse(new VolleyError(e));
            }
          });
        }
      }
    });
  }

  public void pay(Activity activity, String sid, Map<String, String> param) {
    View screen = show(activity, R.layout.wdj_fragment_pay);
    String desc = param.get(KEY_ORDER_DESC);
    long money = Long.parseLong(param.get(KEY_ORDER_PRICE));
    ((TextView) screen.findViewById(R.id.order_name)).setText(desc);
    ((TextView) screen.findViewById(R.id.price_tag)).setText(
        activity.getString(R.string.purchase_item_price, money / 100f));
    addMethods(activity, screen, desc, money, param.get(KEY_ORDER_OUTTRADE_NO), null);
  }

  public void singlePay(Activity activity, String sid, Map<String, String> param) {
    pay(activity, sid, param);
  }

  /**
   * The amount is typed in yuan.
   */
  public void recharge(Activity activity, String sid) {
    View screen = show(activity, R.layout.wdj_fragment_recharge);
    addMethods(activity, screen, activity.getString(R.string.wdj_recharge_title), 0L, null,
        (EditText) screen.findViewById(R.id.wdj_recharge_custom_count));
  }

  public void queryPayRecords(final Activity activity, String sid) {
    final View screen = show(activity, R.layout.wdj_activity_pay_records);
    final ListView list = (ListView) screen.findViewById(R.id.purchase_record_list);
    list.setEmptyView(screen.findViewById(R.id.purchase_record_empty_view));
    com.brarofen.mariosdk.plugin.apk.pay.PayImpl.getInstance().queryPayRecords(
        new com.brarofen.mariosdk.plugin.apk.pay.PayImpl.PayCallback<JSONArray>() {
          @Override
          public void onSuccess(JSONArray orders) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (int i = 0; orders != null && i < orders.length(); i++) {
              rows.add(orders.optJSONObject(i));
            }
            list.setAdapter(new ArrayAdapter<JSONObject>(activity, R.layout.wdj_purchase_record_item_layout,
                R.id.purchase_item_name, rows) {
              @Override
              public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                JSONObject order = getItem(position);
                ((TextView) row.findViewById(R.id.purchase_item_name)).setText(order.optString("orderName"));
                ((TextView) row.findViewById(R.id.purchase_item_price)).setText(
                    activity.getString(R.string.purchase_item_price, order.optLong("money") / 100f));
                ((TextView) row.findViewById(R.id.purchase_item_supplement)).setText(
                    order.optString("creation") + " " + order.optString("status"));
                return row;
              }
            });
          }

          @Override
          public void onFailed(String errorMessage) {
            ((TextView) screen.findViewById(R.id.purchase_record_empty_view)).setText(R.string.network_error_info);
          }
        });
  }

  /**
   * A plug-in's answer to the host activity (WeChat pay: respCode "00" is paid).
   */
  public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    if (pending == null || data == null || !data.hasExtra("respCode")) {
      return;
    }
    PayMethod.PayMethodCallback callback = pending;
    pending = null;
    if ("00".equals(data.getStringExtra("respCode"))) {
      callback.onSuccess();
    } else {
      callback.onFailed(data.getStringExtra("respMsg"));
    }
  }

  private View show(Activity activity, int layout) {
    ViewGroup container = (ViewGroup) activity.findViewById(R.id.wdj_pay_fragment_container);
    container.removeAllViews();
    return LayoutInflater.from(activity).inflate(layout, container, true);
  }

  private void addMethods(final Activity activity, final View screen, final String name, final long price,
                          final String outTradeNo, final EditText amount) {
    ViewGroup methods = (ViewGroup) screen.findViewById(R.id.payment_list);
    addMethod(activity, screen, methods, com.brarofen.mariosdk.plugin.apk.R.string.mario_sdk_pay_title_alipay,
        new AlipayMethod(false), name, price, outTradeNo, amount);
    addMethod(activity, screen, methods, com.brarofen.mariosdk.plugin.apk.R.string.mario_sdk_pay_title_weixin,
        new WeiXinMethod(), name, price, outTradeNo, amount);
    addMethod(activity, screen, methods, com.brarofen.mariosdk.plugin.apk.R.string.mario_sdk_pay_title_unionpay,
        new EasylinkMethod(), name, price, outTradeNo, amount);
    addMethod(activity, screen, methods, com.brarofen.mariosdk.plugin.apk.R.string.mario_sdk_pay_title_shenzhoupay,
        new ShenzhouMethod(), name, price, outTradeNo, amount);
  }

  private void addMethod(final Activity activity, final View screen, ViewGroup methods, int title,
                         final PayMethod method, final String name, final long price, final String outTradeNo,
                         final EditText amount) {
    Button button = new Button(activity);
    button.setText(title);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        long money = price;
        if (amount != null) {
          String yuan = amount.getText().toString().trim();
          try {
            money = TextUtils.isEmpty(yuan) ? 0L : Math.round(Double.parseDouble(yuan) * 100);
          } catch (NumberFormatException e) {
            money = 0L;
          }
        }
        if (money <= 0 && amount != null) {
          amount.setError(activity.getString(R.string.wdj_please_input_money));
          return;
        }
        startMethod(activity, screen, method, name, money, outTradeNo);
      }
    });
    methods.addView(button);
  }

  private void startMethod(final Activity activity, final View screen, final PayMethod method, final String name,
                           final long money, final String outTradeNo) {
    final TextView message = (TextView) screen.findViewById(R.id.result_message);
    message.setText(R.string.msg_pay_progress_info);
    com.brarofen.mariosdk.plugin.apk.pay.PayImpl.getInstance().createChargeOrder(name, name, money, outTradeNo,
        new com.brarofen.mariosdk.plugin.apk.pay.PayImpl.PayCallback<Long>() {
          @Override
          public void onSuccess(final Long chargeOrderId) {
            PayMethod.PayMethodCallback callback = new PayMethod.PayMethodCallback() {
              @Override
              public void onSuccess() {
                finish(activity, CallbackWrapper.Status.SUCCESS, outTradeNo, chargeOrderId, "");
              }

              @Override
              public void onPending(String msg) {
                finish(activity, CallbackWrapper.Status.PENDING, outTradeNo, chargeOrderId, msg);
              }

              @Override
              public void onFailed(String msg) {
                finish(activity, CallbackWrapper.Status.FAIL, outTradeNo, chargeOrderId, msg);
              }

              @Override
              public void onProcessing() {
                message.setText(R.string.msg_pay_progress_info);
              }

              @Override
              public void onEasyLinkClose() {
                finish(activity, CallbackWrapper.Status.FAIL, outTradeNo, chargeOrderId,
                    activity.getString(R.string.purchase_not_finish));
              }
            };
            if (method instanceof WeiXinMethod) {
              pending = callback;
            }
            method.pay(activity, name, name, money, chargeOrderId, cardInfo(screen), callback);
          }

          @Override
          public void onFailed(String errorMessage) {
            message.setText(errorMessage);
          }
        });
  }

  /**
   * The card typed on the pay screen, or null.
   */
  private CardInfo cardInfo(View screen) {
    EditText number = (EditText) screen.findViewById(R.id.shenzhou_sn_input);
    EditText password = (EditText) screen.findViewById(R.id.shenzhou_password_input);
    if (number == null || password == null || TextUtils.isEmpty(number.getText())
        || TextUtils.isEmpty(password.getText())) {
      return null;
    }
    return new CardInfo(number.getText().toString(), password.getText().toString());
  }

  private void finish(Activity activity, CallbackWrapper.Status status, String outTradeNo, long chargeOrderId,
                      String message) {
    JSONObject data = new JSONObject();
    try {
      data.put("order_no", outTradeNo == null ? String.valueOf(chargeOrderId) : outTradeNo);
      data.put("charge_order_id", chargeOrderId);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    CallbackWrapper.invoke(activity, Activity.RESULT_OK, CallbackWrapper.Type.PAY, status, data.toString(), message);
  }
}
