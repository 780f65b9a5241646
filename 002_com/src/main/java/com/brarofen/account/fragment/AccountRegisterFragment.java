package com.brarofen.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.runnable.RegisterRunnable;

/**
 * The register form: username (a phone number or an e-mail address) and password; the id-card
 * form's fields, when filled in, go with it. Links to the login form.
 */
public class AccountRegisterFragment extends AccountFormFragment {
  public static AccountRegisterFragment newInstance(Bundle arguments) {
    AccountRegisterFragment fragment = new AccountRegisterFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflateForm(inflater, container, R.layout.account_sdk_aa_account_register);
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
    if (!fieldsValid()) {
      return;
    }
    submit(new RegisterRunnable(editUsername.getText().toString().trim(),
        editPassword.getText().toString(), null, accountParams.getSourceId(), "register",
        processListener, wdjAccountManager), R.string.account_sdk_netop_submitting_register);
  }

  @Override
  protected void onAccountSuccess(AccountBean accountBean, String type) {
    finishAccount(AccountParamConstants.FinishType.REGISTER, accountBean);
  }
}
