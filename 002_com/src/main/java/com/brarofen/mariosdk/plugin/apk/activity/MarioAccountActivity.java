package com.brarofen.mariosdk.plugin.apk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.util.AccountActivityUtils;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;

/**
 * The SDK's login and register screen: hosts the account fragments (AccountActivityUtils) and,
 * when they end, hands the player (uid and wdj_auth token) to the OnLoginFinishedListener. A new
 * account goes on to the user-info page when the params ask for the profile step.
 */
public class MarioAccountActivity extends FragmentActivity
    implements AccountBaseFragment.IAccountCycleListener {
  private static OnLoginFinishedListener onLoginFinishedListener;

  public static void setOnLoginFinishedListener(OnLoginFinishedListener listener) {
    onLoginFinishedListener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      AccountActivityUtils.onCreate(this);
    } else {
      // the restored fragments go back into the layout's container
      setContentView(R.layout.account_sdk_main_activity);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return AccountActivityUtils.onKeyDown(this, keyCode, event) || super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AccountActivityUtils.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onAccountFinish(FragmentActivity activity, AccountParamConstants.FinishType type,
      AccountBean accountBean) {
    OnLoginFinishedListener listener = onLoginFinishedListener;
    if (type == AccountParamConstants.FinishType.CANCEL || accountBean == null) {
      if (listener != null) {
        listener.onLoginFinished(LoginFinishType.CANCEL, null);
      }
    } else {
      if (listener != null) {
        listener.onLoginFinished(type == AccountParamConstants.FinishType.REGISTER
                ? LoginFinishType.REGISTER : LoginFinishType.LOGIN,
            new UnverifiedPlayer(String.valueOf(accountBean.getUid()), AccountConfig.getWDJAuth()));
      }
      AccountParams params = getIntent().getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
      if (type == AccountParamConstants.FinishType.REGISTER && params != null
          && params.isShowProfile()) {
        startActivity(new Intent(this, UserInfoSettingActivity.class));
      }
    }
    finish();
  }
}
