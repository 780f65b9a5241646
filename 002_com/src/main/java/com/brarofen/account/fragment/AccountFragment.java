package com.brarofen.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.account.AccountParams;
import com.brarofen.account.R;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/**
 * The account screen's container: shows the login or the register form, and first the id-card
 * form when the params open on it.
 */
public class AccountFragment extends AccountBaseFragment {
  private boolean sfzShown;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.account_sdk_account_main, container, false);
    onInflated();
    if (getChildFragmentManager().findFragmentById(R.id.account_fragment_container_layout) == null) {
      showPage(false);
    }
    if (!sfzShown && savedInstanceState == null && accountParams != null
        && accountParams.getPage() == AccountParams.Page.SFZ_REGISTER) {
      sfzShown = true;
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.account_fragment_layout, AccountSfzFragment.newInstance(getArguments()), "sfz")
          .addToBackStack(null).commit();
    }
    return contentView;
  }

  /** Shows the login form, or the register form. */
  public void showPage(boolean login) {
    Fragment page = login ? AccountLoginFragment.newInstance(getArguments())
        : AccountRegisterFragment.newInstance(getArguments());
    getChildFragmentManager().beginTransaction()
        .replace(R.id.account_fragment_container_layout, page, login ? "login" : "register")
        .commit();
  }

  @Override
  void showErrorMsg(WandouResponse wandouResponse) {
    // the forms show their own errors
  }

  @Override
  protected void onAccountSuccess(AccountBean accountBean, String type) {
  }

  @Override
  protected void onAccountCancel() {
  }

  @Override
  protected void onAccountFailure(WandouResponse wandouResponse) {
  }
}
