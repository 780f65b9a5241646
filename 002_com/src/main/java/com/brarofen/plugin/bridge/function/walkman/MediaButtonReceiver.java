/*
 * Receives media-button broadcasts and passes each one to the walkman plugin. It stops early when
 * no WalkmanFunction is available. Otherwise it picks a handler by the installed plugin version: a
 * receiver class loaded by reflection, or the function's own handler.
 */
package com.brarofen.plugin.bridge.function.walkman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

public class MediaButtonReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    PlatformProvider bridge = PlatformProvider.getImpl();
    WalkmanFunction walkmanFunction = PlatformProvider.getFunction(WalkmanFunction.class);
    // Without a walkman function, the broadcast is dropped silently.
    if (walkmanFunction == null) {
      return;
    }

    // Plugin versions below 20 only ship the old remote receiver
    if(bridge.getPluginVersionCode("walkman") < 20) {
      launchLegacyReceiver(context, intent);
    } else {
      walkmanFunction.handMediaButtonIntent(context, intent);
    }
  }

  private void launchLegacyReceiver(Context context, Intent intent) {
    // Any failure to find, create or run that class is only printed, so the broadcast is lost.
    try {
      ((BroadcastReceiver) Class.forName("com.brarofen.plugin.walkman.remote.MediaButtonReceiver").newInstance()).onReceive(context, intent);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
