package com.brarofen.oakenshield;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.oakenshield.model.User;
import com.brarofen.oakenshield.storage.LocalStorage;

/**
 * What the game SDK calls on the pay plug-in. saveUser hands the signed-in account over through
 * the broadcast "gamesdk<appId>://oakenshield-plugin-saveUser", which the host's receiver stores
 * for the plug-in (uid 0 and no auth: signed out). recharge opens the recharge screen.
 */
public class GameApi {

  public static final String SAVE_USER_AUTHORITY = "oakenshield-plugin-saveUser";
  public static final String EXTRA_UID = "uid";
  public static final String EXTRA_NICK = "nick";
  public static final String EXTRA_USER_NAME = "user_name";
  public static final String EXTRA_AVATAR = "avatar";
  public static final String EXTRA_AUTH = "auth";

  public static void saveUser(Context context, User user, String auth) {
    LocalStorage config = LocalStorage.getCurrentConfig();
    if (context == null || config == null) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_SEND,
        Uri.parse("gamesdk" + config.getAppId() + "://" + SAVE_USER_AUTHORITY));
    intent.setPackage(context.getPackageName());
    intent.putExtra(EXTRA_UID, user == null || user.getUid() == null ? 0L : user.getUid());
    if (user != null) {
      intent.putExtra(EXTRA_NICK, user.getNick());
      intent.putExtra(EXTRA_USER_NAME, user.getUserName());
      intent.putExtra(EXTRA_AVATAR, user.getAvatar());
    }
    intent.putExtra(EXTRA_AUTH, auth);
    context.sendBroadcast(intent);
  }

  /** Opens the pay SDK's recharge screen. */
  public static void recharge(Activity activity) {
    Intent intent = new Intent(activity, OakenshieldActivity.class);
    intent.putExtra(OakenshieldActivity.EXTRA_ACTION, OakenshieldActivity.ACTION_RECHARGE);
    activity.startActivity(intent);
  }
}
