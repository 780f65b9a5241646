/*
 * Registers two broadcast receivers on the application context for SEND intents whose data scheme
 * is "gamesdk" followed by the app key. One is a PayReceiver for the payment-auth authority at the
 * highest filter priority, and the other is an OakenshieldPluginReceiver for the save-user
 * authority.
 */
package com.brarofen.mariosdk.plugin.apk.pay;

import android.content.Context;
import android.content.IntentFilter;

import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;

public class PayHelper {

  public static void initReceiver(Context ctx) {
    // If either context is missing, nothing is registered and no error is raised.
    if (ctx == null || ctx.getApplicationContext() == null) {
      return;
    }
    IntentFilter intentFilter = new IntentFilter("android.intent.action.SEND");
    intentFilter.setPriority(Integer.MAX_VALUE);
    intentFilter.addDataScheme("gamesdk" + SDKUtils.getAppKey());
    intentFilter.addDataAuthority("paysdk-get-auth", null);
    ctx.getApplicationContext().registerReceiver(new PayReceiver(), intentFilter);

    intentFilter = new IntentFilter("android.intent.action.SEND");
    intentFilter.addDataScheme("gamesdk" + SDKUtils.getAppKey());
    intentFilter.addDataAuthority("oakenshield-plugin-saveUser", null);
    ctx.getApplicationContext().registerReceiver(
        new OakenshieldPluginReceiver(), intentFilter);
  }
}
