package com.brarofen.mariosdk.plugin.apk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.R;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

/**
 * The account-change page: shows the signed-in account; "switch account" logs it out and opens
 * the login screen for another one.
 */
public class MarioAccountChangeActivity extends Activity {
  private static final String EXTRA_SHOW_PROFILE = "show_profile";

  public static void launch(Activity activity, boolean showProfile) {
    Intent intent = new Intent(activity, MarioAccountChangeActivity.class);
    intent.putExtra(EXTRA_SHOW_PROFILE, showProfile);
    activity.startActivity(intent);
  }

  /** Shows the account-change page when an account is signed in, else the login screen. */
  public static void checkAndShow(Context context, boolean showProfile) {
    if (MarioAccountManager.getInstance().isLogin()) {
      Intent intent = new Intent(context, MarioAccountChangeActivity.class);
      intent.putExtra(EXTRA_SHOW_PROFILE, showProfile);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    } else {
      MarioAccountManager.getInstance().loginWdj(null, showProfile);
    }
  }

  public static void checkAndShow(Context context, boolean showProfile, FragmentActivity activity,
      int containerId) {
    checkAndShow(activity != null ? activity : context, showProfile);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.account_sdk_main);
    String name = AccountConfig.getWDJNickName();
    ((TextView) findViewById(R.id.user_name)).setText(
        TextUtils.isEmpty(name) ? AccountConfig.getWDJUserName() : name);
    final boolean showProfile = getIntent().getBooleanExtra(EXTRA_SHOW_PROFILE, false);
    findViewById(R.id.relogin).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MarioAccountManager.getInstance().logout(new OnLogoutFinishedListener() {
          @Override
          public void onLoginFinished(LogoutFinishType type) {
            MarioAccountManager.getInstance().loginWdj(null, showProfile);
            finish();
          }
        });
      }
    });
  }
}
