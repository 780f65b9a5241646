package com.brarofen.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.runnable.LoginRunnable;
import com.brarofen.account.widget.AccountEditText;

/** The login form: username and password; links to the register form and password recovery. */
public class AccountLoginFragment extends AccountBaseFragment {
  private AccountEditText editUsername;
  private AccountEditText editPassword;
  private TextView errorText;

  public static AccountLoginFragment newInstance(Bundle arguments) {
    AccountLoginFragment fragment = new AccountLoginFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.account_sdk_aa_account_login, container, false);
    onInflated();
    editUsername = (AccountEditText) contentView.findViewById(R.id.account_username);
    editPassword = (AccountEditText) contentView.findViewById(R.id.account_password);
    errorText = (TextView) contentView.findViewById(R.id.error);
    contentView.findViewById(R.id.account_login).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLogin();
      }
    });
    contentView.findViewById(R.id.account_register).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((AccountFragment) getParentFragment()).showPage(false);
      }
    });
    contentView.findViewById(R.id.account_forget_password).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url = String.format(V4ApiConstants.FORGET_PASSWORD_WITH_USERNAME,
            editUsername.getText().toString());
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.account_fragment_layout, WebViewFragment.newInstance(url), "forgetPassword")
            .addToBackStack(null).commit();
      }
    });
    if (fragmentListener != null) {
      fragmentListener.onFragmentChanged(AccountParamConstants.FragmentType.LOGIN);
    }
    return contentView;
  }

  private void onLogin() {
    String error = editUsername.isValid();
    if (TextUtils.isEmpty(error)) {
      error = editPassword.isValid();
    }
    if (!TextUtils.isEmpty(error)) {
      showErrorMsg(new WandouResponse(0, error));
      return;
    }
    errorText.setVisibility(View.GONE);
    submit(new LoginRunnable(editUsername.getText().toString().trim(),
        editPassword.getText().toString(), null, accountParams.getSourceId(), "login",
        processListener, wdjAccountManager), R.string.account_sdk_netop_submitting_login);
  }

  @Override
  void showErrorMsg(WandouResponse wandouResponse) {
    errorText.setText(wandouResponse.getMsg());
    errorText.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onAccountSuccess(AccountBean accountBean, String type) {
    finishAccount(AccountParamConstants.FinishType.LOGIN, accountBean);
  }

  @Override
  protected void onAccountCancel() {
    showErrorMsg(new WandouResponse(0, getString(R.string.account_sdk_no_network)));
  }

  @Override
  protected void onAccountFailure(WandouResponse wandouResponse) {
    showErrorMsg(wandouResponse);
  }
}
