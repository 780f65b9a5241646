/*
 * Handles one received MarioSdkPushEntity; returning true counts as acknowledgement.
 */
package com.brarofen.mariosdk.plugin.apk.push;

public interface PushMessageProcessor {
  
  public boolean onMessageReceived(MarioSdkPushEntity pushEntity);

}
