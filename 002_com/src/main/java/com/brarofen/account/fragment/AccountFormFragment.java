package com.brarofen.account.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.account.R;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.widget.AccountEditText;

/** A username-and-password form (login, register): checks its fields and shows errors under them. */
abstract class AccountFormFragment extends AccountBaseFragment {
  protected AccountEditText editUsername;
  protected AccountEditText editPassword;
  private TextView errorText;

  /** Inflates the form's layout and finds its fields. */
  protected View inflateForm(LayoutInflater inflater, ViewGroup container, int layoutId) {
    contentView = inflater.inflate(layoutId, container, false);
    onInflated();
    editUsername = (AccountEditText) contentView.findViewById(R.id.account_username);
    editPassword = (AccountEditText) contentView.findViewById(R.id.account_password);
    errorText = (TextView) contentView.findViewById(R.id.error);
    return contentView;
  }

  /** Whether both fields are valid; else the first field's error shows. */
  protected boolean fieldsValid() {
    String error = editUsername.isValid();
    if (TextUtils.isEmpty(error)) {
      error = editPassword.isValid();
    }
    if (!TextUtils.isEmpty(error)) {
      showErrorMsg(new WandouResponse(0, error));
      return false;
    }
    errorText.setVisibility(View.GONE);
    return true;
  }

  @Override
  void showErrorMsg(WandouResponse wandouResponse) {
    errorText.setText(wandouResponse.getMsg());
    errorText.setVisibility(View.VISIBLE);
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
