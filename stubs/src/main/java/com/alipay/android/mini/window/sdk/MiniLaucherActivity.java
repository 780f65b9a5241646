/*
 * Stand-in for the Alipay mini cashier activity (started for result with extra "order_info"). It
 * hands the order to the PayTask stand-in and finishes with that answer in the extras
 * resultStatus, memo and result: unpaid unless a test set otherwise.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;

public class MiniLaucherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = new PayTask(this).pay(getIntent().getStringExtra("order_info"), false);
        Intent data = new Intent();
        for (String part : answer.split(";")) {
            int eq = part.indexOf('=');
            data.putExtra(part.substring(0, eq), part.substring(eq + 1).replace("{", "").replace("}", ""));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
