package com.brarofen.account.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.runnable.LoginRunnable;

/** The login form: username and password; links to the register form and password recovery. */
public class AccountLoginFragment extends AccountFormFragment {
  public static AccountLoginFragment newInstance(Bundle arguments) {
    AccountLoginFragment fragment = new AccountLoginFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflateForm(inflater, container, R.layout.account_sdk_aa_account_login);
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
            Uri.encode(editUsername.getText().toString()));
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
    if (!fieldsValid()) {
      return;
    }
    submit(new LoginRunnable(editUsername.getText().toString().trim(),
        editPassword.getText().toString(), null, accountParams.getSourceId(), "login",
        processListener, wdjAccountManager), R.string.account_sdk_netop_submitting_login);
  }

  @Override
  protected void onAccountSuccess(AccountBean accountBean, String type) {
    finishAccount(AccountParamConstants.FinishType.LOGIN, accountBean);
  }
}
