package com.brarofen.oakenshield.util;

import android.app.Activity;

import java.util.HashMap;

import com.brarofen.oakenshield.model.User;
import com.brarofen.oakenshield.storage.LocalStorage;

/**
 * What the host SDK lends the pay SDK: its re-login and logout (installed by PayApi.init), and
 * the uid of the account kept.
 */
public class ExternUtil {

  public interface ExtraAPI {
    void reLogin(Activity activity, String sid);

    void logout(Activity activity, String sid);
  }

  private static ExtraAPI extraAPI;

  public static void setExtraAPI(ExtraAPI api) {
    extraAPI = api;
  }

  public static ExtraAPI getExtraAPI() {
    return extraAPI;
  }

  /**
   * "" when no account is kept.
   */
  public static String getWDJUid() {
    User user = LocalStorage.getUser();
    return user == null ? "" : String.valueOf(user.getUid());
  }

  /**
   * An analytics event that is to be sent at once; written to the pay SDK's log.
   */
  public static void onEventRealTime(String eventId, HashMap<String, String> params) {
    SLog.i("Event", eventId + " " + params);
  }
}
