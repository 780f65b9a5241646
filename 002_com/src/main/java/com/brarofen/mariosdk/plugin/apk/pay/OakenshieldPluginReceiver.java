package com.brarofen.mariosdk.plugin.apk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.oakenshield.GameApi;
import com.brarofen.oakenshield.model.User;
import com.brarofen.oakenshield.storage.LocalStorage;

/**
 * Stores the account handed to the pay plug-in ("oakenshield-plugin-saveUser", sent by
 * GameApi.saveUser) in the plug-in's storage; uid 0 clears it.
 */
public class OakenshieldPluginReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    User user = new User(intent.getLongExtra(GameApi.EXTRA_UID, 0L), intent.getStringExtra(GameApi.EXTRA_NICK),
        intent.getStringExtra(GameApi.EXTRA_USER_NAME), intent.getStringExtra(GameApi.EXTRA_AVATAR));
    LocalStorage.saveUser(context, user, intent.getStringExtra(GameApi.EXTRA_AUTH));
  }
}
