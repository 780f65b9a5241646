package com.brarofen.mariosdk.plugin.apk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.R;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.runnable.CompleteProfileRunnable;
import com.brarofen.mariosdk.plugin.api.model.callback.OnUserInfoSettingFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.UserInfoSettingResult;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

/** The user-info page: sets the account's nickname on the account server. */
public class UserInfoSettingActivity extends Activity {
  private static OnUserInfoSettingFinishedListener onUserInfoSettingFinishedListener;

  private EditText nickText;
  private TextView errorText;

  public static void setOnUserInfoSettingFinishedListener(
      OnUserInfoSettingFinishedListener listener) {
    onUserInfoSettingFinishedListener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.account_sdk_modify_profile);
    nickText = (EditText) findViewById(R.id.account_nick);
    errorText = (TextView) findViewById(R.id.error);
    nickText.setText(AccountConfig.getWDJNickName());
    findViewById(R.id.account_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        save();
      }
    });
  }

  private void showError(String message) {
    errorText.setText(message);
    errorText.setVisibility(View.VISIBLE);
  }

  private void save() {
    String nick = nickText.getText().toString().trim();
    if (TextUtils.isEmpty(nick)) {
      showError(getString(R.string.account_sdk_nick_empty));
      return;
    }
    new Thread(new CompleteProfileRunnable(nick, "profile", new IAccountProcessListener() {
      @Override
      public void onSuccess(AccountBean accountBean, String type) {
        if (onUserInfoSettingFinishedListener != null) {
          onUserInfoSettingFinishedListener.onUserInfoSettingFinishedListener(
              new UserInfoSettingResult());
        }
        finish();
      }

      @Override
      public void onCancel() {
        showError(getString(R.string.account_sdk_no_network));
      }

      @Override
      public void onFailure(WandouResponse wandouResponse) {
        showError(wandouResponse.getMsg());
      }
    }, MarioAccountManager.getInstance().getWdjAccountManager())).start();
  }
}
