package com.brarofen.mariosdk.plugin.apk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.Constants;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.oakenshield.GameApi;

/**
 * Answers the pay SDK's request for the signed-in account ("paysdk-get-auth") with the broadcast
 * "gamesdk<appKey>://paysdk-send-auth" holding its uid, auth and names (uid 0 when signed out).
 */
public class PayReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String uid = AccountStorage.getWDJUid();
    Intent answer = new Intent(Intent.ACTION_SEND, Uri.parse(
        Constants.PAY_SCHEME + SDKUtils.getAppKey() + "://" + Constants.PAY_SEND_AUTHORITY));
    answer.setPackage(context.getPackageName());
    answer.putExtra(Constants.PAY_UID, TextUtils.isEmpty(uid) ? 0L : Long.parseLong(uid));
    answer.putExtra(GameApi.EXTRA_AUTH, AccountStorage.getWDJAuth());
    answer.putExtra(GameApi.EXTRA_NICK, AccountStorage.getWDJNickName());
    answer.putExtra(GameApi.EXTRA_USER_NAME, AccountStorage.getWDJUserName());
    context.sendBroadcast(answer);
  }
}
