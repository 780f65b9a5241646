/*
 * Shows a form for a real name, an ID number and a phone number, prefilled from name-value pairs
 * in the account core's custom parameter list. onCreateView inflates the layout and calls
 * onInflated, which binds the views, sets defaults and wires the register button to onRegister.
 * onRegister validates the three fields in order and replaces any earlier entries for the three
 * keys in that list with the new values. It then pops the back stack to leave the form. The
 * account result callbacks inherited from the base fragment are left empty.
 */
package com.brarofen.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.account.AccountParams;
import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.widget.AccountEditText;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountSfzFragment extends AccountBaseFragment {

  /**
   * Creates the fragment and hands it the given arguments bundle through setArguments.
   */
  public static final AccountSfzFragment newInstance(Bundle arguments) {
    AccountSfzFragment accountRegisterFragment = new AccountSfzFragment();
    accountRegisterFragment.setArguments(arguments);
    return accountRegisterFragment;
  }

  /**
   * Names under which the three form values are kept in the custom parameter list; onInflated
   * reads these keys and onRegister writes the same ones.
   */
  private static final String KEY_REALNAME = "sfz_realName";
  private static final String KEY_SFZ = "sfz_num";
  private static final String KEY_PHONE = "sfz_phone";
  private AccountEditText editRealName;
  private AccountEditText editSfz;
  private AccountEditText editPhone;
  private TextView errorText;
  private Button registerButton;

  @Override
  protected void onInflated() {
    super.onInflated();

    editRealName = (AccountEditText) contentView.findViewById(R.id.account_realname);
    editSfz = (AccountEditText) contentView.findViewById(R.id.account_sfz);
    editPhone = (AccountEditText) contentView.findViewById(R.id.account_phone);
    errorText = (TextView) contentView.findViewById(R.id.error);

    registerButton = (Button) contentView.findViewById(R.id.account_register);

    // Stretches the form to full height only when params were supplied and ask for full screen;
    // the default params below are created after this check, so they never trigger it.
    if (accountParams != null && accountParams.isFullScreen()) {
      ViewGroup.LayoutParams contentViewParams = contentView.getLayoutParams();
      contentViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      contentView.setLayoutParams(contentViewParams);
    }

    registerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onRegister();
      }
    });

    // Without supplied params, a default set tagged "unknown" and pointed at the SFZ_REGISTER page
    // is created, so the getUsername call below has an object to read.
    if (accountParams == null) {
      accountParams = new AccountParams("unknown");
      accountParams.setPage(AccountParams.Page.SFZ_REGISTER);
    }
    editRealName.setText(getSfzValue(KEY_REALNAME));
    editSfz.setText(getSfzValue(KEY_SFZ));
    // Prefer the stored phone, then the username, then the device's own number
    String phone = getSfzValue(KEY_PHONE);
    // Each candidate is kept only if AccountUtils.isTelephone accepts it, otherwise the next
    // source is tried; the device number is used without that check.
    if (!AccountUtils.isTelephone(phone)) {
      phone = accountParams.getUsername();
      if (!AccountUtils.isTelephone(phone)) {
        phone = AccountUtils.getPhoneNumber(getActivity());
      }
    }
    editPhone.setText(phone);
  }

  /**
   * Scans the list from the start and returns the value of the first pair whose name equals key.
   * Returns an empty string when the list is null, empty or has no such key.
   */
  private String getSfzValue(String key) {
    List<NameValuePair> params = wdjAccountManager.getAccountCore().getCustomParams();
    if (params == null || params.isEmpty()) {
      return "";
    }

    for (int i = 0; i < params.size(); i++) {
      if (params.get(i).getName().equals(key)) {
        return params.get(i).getValue();
      }
    }

    return "";
  }

  /**
   * Left empty; input errors in this form are shown by checkInput through errorText.
   */
  @Override
  void showErrorMsg(WandouResponse wandouResponse) {
    // ignored
  }

  @Override
  protected void onAccountSuccess(AccountBean accountBean, String type) {
    // ignored
  }

  @Override
  protected void onAccountCancel() {
    // ignored
  }

  @Override
  protected void onAccountFailure(WandouResponse wandouResponse) {
    // ignored
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // onInflated needs contentView to be set, so it runs right after inflation and before the view
    // is returned.
    contentView = inflater.inflate(R.layout.account_sdk_account_sfz, container, false);
    onInflated();
    // Dismisses a submit dialog if one exists, so that it is not left over this form.
    if (submitDialog != null) {
      submitDialog.dismiss();
    }
    // Tells the listener that the SFZ_REGISTER form is now showing.
    if (fragmentListener != null) {
      fragmentListener.onFragmentChanged(AccountParamConstants.FragmentType.SFZ_REGISTER);
    }
    return contentView;
  }

  /**
   * Treats an empty message as valid; any other text is shown in errorText and makes the check
   * fail.
   */
  private boolean checkInput(String errMsg) {
    if (!TextUtils.isEmpty(errMsg)) {
      errorText.setText(errMsg);
      errorText.setVisibility(View.VISIBLE);
      return false;
    }
    return true;
  }

  private void onRegister() {
    if (onViewWidgetClickedListener != null) {
      onViewWidgetClickedListener.onViewWidgetClicked(registerButton);
    }
    // Short-circuit evaluation stops at the first invalid field, checked in the order name, ID
    // number, phone, so only that field's message is shown.
    if (!checkInput(editRealName.isValid())
        || !checkInput(editSfz.isValid())
        || !checkInput(editPhone.isValid())) {
      return;
    }
    // Reached only when all three fields pass, so any earlier error message is hidden.
    errorText.setVisibility(View.GONE);
    // Earlier entries for these keys are removed before appending, so getSfzValue reads the latest
    // submitted value for each key.
    List<NameValuePair> params = wdjAccountManager.getAccountCore().getCustomParams();
    // Walks backward so that removing index i does not shift pairs not yet visited; with matches
    // at 1 and 2, removing 2 and then 1 keeps both indexes right.
    for (int i = params.size() - 1; i >= 0; i--) {
      String name = params.get(i).getName();
      if (KEY_REALNAME.equals(name) || KEY_SFZ.equals(name) || KEY_PHONE.equals(name)) {
        params.remove(i);
      }
    }
    // The values are stored exactly as typed, without trimming.
    params.add(new BasicNameValuePair(KEY_REALNAME, editRealName.getText().toString()));
    params.add(new BasicNameValuePair(KEY_SFZ, editSfz.getText().toString()));
    params.add(new BasicNameValuePair(KEY_PHONE, editPhone.getText().toString()));
    // Leaves the form by returning to the previous back stack entry at once; with an empty back
    // stack the fragment stays shown.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStackImmediate();
    }
  }

  @Override
  public void onDestroy() {
    // Closes the dialog so it does not outlive the fragment, then drops the manager reference
    // before the base class cleanup runs.
    if (submitDialog != null) {
      submitDialog.dismiss();
    }
    wdjAccountManager = null;
    super.onDestroy();
  }

}
