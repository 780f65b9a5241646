package com.brarofen.oakenshield;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarofen.oakenshield.pay.PayImpl;
import com.brarofen.paysdk.WandouPay;

/**
 * The pay SDK's screen host, started by the game SDK: pays an order, recharges or lists the pay
 * records through the pay SDK (WandouPay). Its result (CallbackWrapper) goes back to the activity
 * that started it. When the pay SDK shows nothing (not ready, no account) it closes at once.
 */
public class OakenshieldActivity extends FragmentActivity {

  public static final String EXTRA_ACTION = "oakenshield.action";
  public static final String EXTRA_DESC = "oakenshield.desc";
  public static final String EXTRA_PRICE = "oakenshield.price";
  public static final String EXTRA_ORDER_ID = "oakenshield.order_id";
  public static final String EXTRA_DEFAULT_MONEY = "oakenshield.default_money";
  public static final String ACTION_PAY = "pay";
  public static final String ACTION_RECHARGE = "recharge";
  public static final String ACTION_RECORDS = "records";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oakenshield);
    String action = getIntent().getStringExtra(EXTRA_ACTION);
    if (ACTION_RECHARGE.equals(action)) {
      WandouPay.recharge(this, null);
      int defaultMoney = getIntent().getIntExtra(EXTRA_DEFAULT_MONEY, 0);
      EditText count = (EditText) findViewById(R.id.wdj_recharge_custom_count);
      if (count != null && defaultMoney > 0) {
        count.setText(String.valueOf(defaultMoney));
      }
    } else if (ACTION_RECORDS.equals(action)) {
      WandouPay.queryPayRecords(this, null);
    } else {
      WandouPay.pay(this, getIntent().getStringExtra(EXTRA_DESC), getIntent().getLongExtra(EXTRA_PRICE, 0L),
          getIntent().getStringExtra(EXTRA_ORDER_ID));
    }
    if (!isFinishing() && ((ViewGroup) findViewById(R.id.wdj_pay_fragment_container)).getChildCount() == 0) {
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    PayImpl.getInstance(this, null).onActivityResult(requestCode, resultCode, data);
  }
}
