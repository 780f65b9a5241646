/*
 * Stand-in for the WeChat-pay plug-in's pay screen. It reads the signed order form and finishes at
 * once with the plug-in's result extras: respCode "02" (the user left without paying), or "01"
 * with the missing field when the form lacks what a payment needs. Only code inside the tests may
 * set another answer.
 */
package com.bramelio.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BramelioPayActivity extends Activity {

    public static final String EXTRA_FORM = "bramelio.form";
    public static final String UNPAID = "02";

    /** The respCode every payment gets; a test may set another (e.g. "00") for its own run. */
    public static String answer = UNPAID;

    private static final String[] REQUIRED = {"mhtOrderNo", "mhtOrderAmt", "notifyUrl", "mhtSignature"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String form = getIntent().getStringExtra(EXTRA_FORM);
        Intent data = new Intent();
        String missing = null;
        for (String field : REQUIRED) {
            if (form == null || !("&" + form).contains("&" + field + "=")) {
                missing = field;
                break;
            }
        }
        if (missing != null) {
            data.putExtra("respCode", "01");
            data.putExtra("respMsg", "missing " + missing);
        } else {
            data.putExtra("respCode", answer);
            data.putExtra("respMsg", UNPAID.equals(answer) ? "user left without paying" : "");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
