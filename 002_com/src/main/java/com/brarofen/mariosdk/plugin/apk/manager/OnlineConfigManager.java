/*
 * Fetches three invite settings from the server into a map, off the main thread. The getters read
 * that map and return null or false until a fetch has stored a non-null result.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineConfigManager {
  private static OnlineConfigManager instance;
  private Map<String, String> inviteConfigMap;
  private final static String TRUE = "TRUE";
  
  private OnlineConfigManager(){}
  
  public synchronized static OnlineConfigManager getInstance() {
    if (instance == null) {
      instance = new OnlineConfigManager();
    }
    return instance;
  } 
  
  public void asyncGetOnlineConfig() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
    List<String> inviteConfigKeys = new ArrayList<String>();
    inviteConfigKeys.add("MARIO_INVITE_SMS_ENABLE");
    inviteConfigKeys.add("MARIO_INVITE_DECLARATION_SEND_LOCALLY");
    inviteConfigKeys.add("MARIO_INVITE_DECLARATION_SEND_BY_SERVER");

    // Replaces the whole map with the server's answer for these keys.
    inviteConfigMap = SDKServerHelper.getKeys(inviteConfigKeys);
  }
  
  public boolean needSendSmsLocally() {
    // True only when the map is loaded and the SMS flag is not exactly "TRUE". The match is
    // case-sensitive, so "true" or a missing key gives true, while an unloaded map gives false.
    return inviteConfigMap != null && !TextUtils.equals(inviteConfigMap.get("MARIO_INVITE_SMS_ENABLE"), TRUE);
  }
  
  /**
   * Declaration text for invites sent locally, or null before a fetch or when the key is absent.
   */
  public String getLocalTips() {
    if (inviteConfigMap != null) {
      return inviteConfigMap.get("MARIO_INVITE_DECLARATION_SEND_LOCALLY");
    }
    return null;
  }
  /**
   * Declaration text for invites sent by the server, with the same null cases as getLocalTips.
   */
  public String getSeverTips() {
    if (inviteConfigMap != null) {
      return inviteConfigMap.get("MARIO_INVITE_DECLARATION_SEND_BY_SERVER");
    }
    return null;
  }
  
}
