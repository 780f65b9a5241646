package com.brarofen.account.listener;

import android.content.Context;

import java.util.HashMap;

/** Takes the account module's log events. */
public interface ILog {
  void sendLog(Context context, String eventName, HashMap<String, String> param);
}
