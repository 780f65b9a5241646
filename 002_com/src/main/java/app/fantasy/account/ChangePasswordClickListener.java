/*
 * On click, puts a new change-password fragment into the pay fragment container in place of the
 * current one.
 */
package app.fantasy.account;

import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.AccountFantasyFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.ChangePasswordFragment;
import com.brarofen.paysdk.api.R;

public class ChangePasswordClickListener implements View.OnClickListener {
  final AccountFantasyFragment fragment;

  public ChangePasswordClickListener(AccountFantasyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // addToBackStack lets the back key, or ChangePasswordTask's popBackStack after a successful
    // change, return to the previous screen.
    fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.wdj_pay_fragment_container, new ChangePasswordFragment()).addToBackStack(null).commit();
  }
}
