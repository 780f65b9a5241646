/*
 * Keeps one shared instance that starts the Alipay mini-window activity for an order string, using
 * the most recently supplied activity to launch it.
 */
package com.brarofen.oakenshield.paymethod.alipay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.mini.window.sdk.MiniLaucherActivity;

public class NativeAliPay {

  private Activity context;
  private static NativeAliPay instance;

  /**
   * Synchronized so concurrent first calls build a single instance; later calls keep that object
   * and only swap in the new activity.
   */
  public static synchronized NativeAliPay getInstance(Activity c) {
    if (instance == null) {
      instance = new NativeAliPay(c);
    } else {
      instance.setActivity(c);
    }
    return instance;
  }

  private void updateReceiver(Activity c, Activity originContext) {
  }

  private NativeAliPay(Activity c) {
    context = c;
    updateReceiver(c, null);

  }

  private void setActivity(Activity c) {
    Activity originContext = context;
    context = c;
    updateReceiver(c, originContext);
  }

  /**
   * The activity stored last receives the result under requestCode; the order string is sent in
   * the order_info extra.
   */
  public void pay(String orderInfo, int requestCode) {
    Intent intent = new Intent(context.getApplicationContext(), MiniLaucherActivity.class);
    intent.putExtra("order_info", orderInfo);
    context.startActivityForResult(intent, requestCode);
  }
}
