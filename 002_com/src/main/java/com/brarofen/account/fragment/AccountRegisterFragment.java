package com.brarofen.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.runnable.RegisterRunnable;
import com.brarofen.account.widget.AccountEditText;

/**
 * The register form: username (a phone number or an e-mail address) and password; the id-card
 * form's fields, when filled in, go with it. Links to the login form.
 */
public class AccountRegisterFragment extends AccountBaseFragment {
  private AccountEditText editUsername;
  private AccountEditText editPassword;
  private TextView errorText;

  public static AccountRegisterFragment newInstance(Bundle arguments) {
    AccountRegisterFragment fragment = new AccountRegisterFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.account_sdk_aa_account_register, container, false);
    onInflated();
    editUsername = (AccountEditText) contentView.findViewById(R.id.account_username);
    editPassword = (AccountEditText) contentView.findViewById(R.id.account_password);
    errorText = (TextView) contentView.findViewById(R.id.error);
    contentView.findViewById(R.id.account_register).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRegister();
      }
    });
    contentView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((AccountFragment) getParentFragment()).showPage(true);
      }
    });
    if (fragmentListener != null) {
      fragmentListener.onFragmentChanged(AccountParamConstants.FragmentType.REGISTER);
    }
    return contentView;
  }

  private void onRegister() {
    String error = editUsername.isValid();
    if (TextUtils.isEmpty(error)) {
      error = editPassword.isValid();
    }
    if (!TextUtils.isEmpty(error)) {
      showErrorMsg(new WandouResponse(0, error));
      return;
    }
    errorText.setVisibility(View.GONE);
    submit(new RegisterRunnable(editUsername.getText().toString().trim(),
        editPassword.getText().toString(), null, accountParams.getSourceId(), "register",
        processListener, wdjAccountManager), R.string.account_sdk_netop_submitting_register);
  }

  @Override
  void showErrorMsg(WandouResponse wandouResponse) {
    errorText.setText(wandouResponse.getMsg());
    errorText.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onAccountSuccess(AccountBean accountBean, String type) {
    finishAccount(AccountParamConstants.FinishType.REGISTER, accountBean);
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
