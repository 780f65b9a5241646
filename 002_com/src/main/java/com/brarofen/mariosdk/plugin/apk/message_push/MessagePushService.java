package com.brarofen.mariosdk.plugin.apk.message_push;

import android.util.Log;

/**
 * The pushed-message store's error report.
 */
public class MessagePushService {

  private static final String TAG = "MessagePushService";

  private MessagePushService() {
  }

  public static void error(Throwable e, String what) {
    Log.w(TAG, "bad message field " + what, e);
  }
}
