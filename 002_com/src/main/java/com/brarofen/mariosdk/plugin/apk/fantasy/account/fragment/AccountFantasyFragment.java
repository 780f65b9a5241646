package com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.activity.UserInfoSettingActivity;

import app.fantasy.account.AccountActionClickListener;
import app.fantasy.account.AccountSwitchClickListener;
import app.fantasy.account.ChangePasswordClickListener;
import app.fantasy.account.LogoutClickListener;
import app.fantasy.account.RechargeClickListener;

/**
 * The account page: who is in, and the account's actions (profile, switch account, change
 * password, recharge, logout).
 */
public class AccountFantasyFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.mario_sdk_account_fantasy_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    String name = AccountStorage.getWDJNickName();
    ((TextView) view.findViewById(R.id.user_name)).setText(
        TextUtils.isEmpty(name) ? AccountStorage.getWDJUserName() : name);
    view.findViewById(R.id.wdj_account_action_btn).setOnClickListener(
        new AccountActionClickListener(this));
    view.findViewById(R.id.wdj_switch_account_btn).setOnClickListener(
        new AccountSwitchClickListener(this));
    view.findViewById(R.id.wdj_change_password_btn).setOnClickListener(
        new ChangePasswordClickListener(this));
    view.findViewById(R.id.wdj_recharge_btn).setOnClickListener(new RechargeClickListener(this));
    view.findViewById(R.id.wdj_logout_btn).setOnClickListener(new LogoutClickListener(this));
  }

  public static void onAccountActionClick(AccountFantasyFragment fragment) {
    fragment.onAccountActionClick();
  }

  /**
   * Opens the profile page of the account that is in.
   */
  private void onAccountActionClick() {
    startActivity(new Intent(getActivity(), UserInfoSettingActivity.class));
  }
}
