package com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.R;

import app.fantasy.account.ChangePasswordSubmitListener;

/**
 * The change-password form: the old and the new password, and a submit button.
 */
public class ChangePasswordFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.mario_sdk_change_password_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.wdj_submit).setOnClickListener(
        new ChangePasswordSubmitListener(this, view));
  }
}
