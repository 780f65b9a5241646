/*
 * Recognises friend-related API paths and, when one is seen, triggers the SDK server helper's
 * friend-stat notification.
 */
package com.brarofen.mariosdk.plugin.apk.net.parser.filter;

import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

public class FriendsFilter implements BaseUrlPathFilter<Void> {
  private static final String[] friendsFilter = new String[]{
      "/api/v1/game/invitation/friend/",
      "/api/v1/game/player/friend/",
  };

  public boolean match(String urlPath) {
    if (TextUtils.isEmpty(urlPath)) {
      return false;
    }

    for (String filter : friendsFilter) {
      // This is a substring test, so "/api/v1/game/player/friend/list" matches the second prefix;
      // the path must contain the trailing slash.
      if (urlPath.contains(filter)) {
       return true;
      }
    }
    return false;
  }


  public Void doAction(String urlPath) {
    SDKServerHelper.notifyStatPlayerFriend();
    return null;
  }
}
