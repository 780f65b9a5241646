package com.brarofen.oakenshield.callback;

import android.app.Activity;
import android.content.Intent;

import com.brarofen.mariosdk.plugin.api.CallbackAdapter;

/**
 * Hands a result to the caller of the pay screen: the screen finishes with the result code and an
 * Intent that CallbackAdapter reads (type, status, data, message).
 */
public class CallbackWrapper {

  public enum Type {
    PAY
  }

  public enum Status {
    SUCCESS, PENDING, FAIL
  }

  public static void invoke(Activity activity, int resultCode, Type type, Status status, String data,
                            String message) {
    Intent intent = new Intent();
    intent.putExtra(CallbackAdapter.EXTRA_TYPE, type.name());
    intent.putExtra(CallbackAdapter.EXTRA_STATUS, status.name());
    intent.putExtra(CallbackAdapter.EXTRA_DATA, data);
    intent.putExtra(CallbackAdapter.EXTRA_MESSAGE, message);
    activity.setResult(resultCode, intent);
    activity.finish();
  }
}
