/*
 * Stand-in for the WeChat-pay plug-in's entry (com.bramelio.plugin.api.BramelioPlugin; the plug-in
 * and WeChat can't be had here). pay(form) opens the plug-in's pay screen (BramelioPayActivity)
 * for result from the activity set by setCallResultActivity; that screen answers unpaid.
 */
package com.bramelio.plugin.api;

import android.app.Activity;
import android.content.Intent;

public class BramelioPlugin {

    /** The request code the pay screen's result comes back under. */
    public static final int REQUEST_CODE = 0x5750;

    private static BramelioPlugin instance;

    private Activity callResultActivity;

    public static synchronized BramelioPlugin getInstance() {
        if (instance == null) {
            instance = new BramelioPlugin();
        }
        return instance;
    }

    public void init(Activity activity) {
        callResultActivity = activity;
    }

    public BramelioPlugin setCallResultActivity(Activity activity) {
        callResultActivity = activity;
        return this;
    }

    public void pay(String form) {
        if (callResultActivity == null) {
            throw new IllegalStateException("init the plug-in before pay");
        }
        Intent intent = new Intent(callResultActivity, BramelioPayActivity.class);
        intent.putExtra(BramelioPayActivity.EXTRA_FORM, form);
        callResultActivity.startActivityForResult(intent, REQUEST_CODE);
    }
}
