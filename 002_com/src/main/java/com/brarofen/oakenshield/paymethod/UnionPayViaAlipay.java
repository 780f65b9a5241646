/*
 * Runs a UnionPay payment through the Alipay client and reports the outcome to a PayCallBack. pay
 * builds the order info string and calls AliPayClient on a new thread, then posts the parsed
 * result to the main looper so the callbacks run on the UI thread. onResult maps status codes
 * taken from a returned Intent.
 */
package com.brarofen.oakenshield.paymethod;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.oakenshield.model.PayCallBack;
import com.brarofen.oakenshield.model.WandouOrder;
import com.brarofen.oakenshield.paymethod.ali.AliUnionPay;
import com.brarofen.oakenshield.paymethod.ali.PayResult;

import app.core.AliPayClient;

/**
 * 银联通过支付宝支付
 */
public class UnionPayViaAlipay {

  public static void pay(final Activity activity, WandouOrder order, final PayCallBack callBack) {
    final String info =
        AliUnionPay.payInfo(order.getName(), order.getDesc(), order.getShowMoney(), order
            .getOrderId().toString());

    new Thread() {
      @Override
      public void run() {
        // The client returns its result string directly, so this background thread waits for it.
        final String result = new AliPayClient(activity).pay(info);
        final PayResult payResult = new PayResult(result);

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
          public void run() {
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
              callBack.onSuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
              // Status 8000 goes to onPending with the memo rather than being counted as a
              // failure.
              callBack.onPending(payResult.getMemo());
            } else {
              // 其他值判断为支付失败
              callBack.onError(0, payResult.getMemo());
            }
          }
        });

      }

    }.start();

  }

  public static void onResult(Intent data, PayCallBack payCallBack) {
    if (null == data || null == data.getExtras()) {
      return;
    }
    data.getAction();
    String code = data.getStringExtra("resultStatus");
    String memo = data.getStringExtra("memo");
    data.getStringExtra("result");

    // There is no pending branch here. Any code other than 9000, including 8000 or a missing
    // extra, goes to onError with code 0.
    if ("9000".equals(code)) {
      payCallBack.onSuccess();
      return;
    }

    payCallBack.onError(0, memo);

  }
}
