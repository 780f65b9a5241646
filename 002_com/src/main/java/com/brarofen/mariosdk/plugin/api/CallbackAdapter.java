package com.brarofen.mariosdk.plugin.api;

import android.content.Intent;

/**
 * Reads the result the SDK hands back to the caller's onActivityResult: its type (e.g. "PAY"),
 * status (e.g. "SUCCESS"), data (JSON, e.g. with order_no) and message.
 */
public class CallbackAdapter {
  public static final String EXTRA_TYPE = "com.brarofen.mariosdk.callback.type";
  public static final String EXTRA_STATUS = "com.brarofen.mariosdk.callback.status";
  public static final String EXTRA_DATA = "com.brarofen.mariosdk.callback.data";
  public static final String EXTRA_MESSAGE = "com.brarofen.mariosdk.callback.message";

  public String type;
  public String status;
  public String data;
  public String message;

  public CallbackAdapter(Intent intent) {
    if (intent == null) {
      return;
    }
    type = intent.getStringExtra(EXTRA_TYPE);
    status = intent.getStringExtra(EXTRA_STATUS);
    data = intent.getStringExtra(EXTRA_DATA);
    message = intent.getStringExtra(EXTRA_MESSAGE);
  }
}
