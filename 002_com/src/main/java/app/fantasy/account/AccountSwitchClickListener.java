/*
 * Opens the account change screen on click, passing the fragment's host activity and false to its
 * launch helper. The activity is looked up at click time, not when the listener is made.
 */
package app.fantasy.account;

import android.view.View;

import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountChangeActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.AccountFantasyFragment;

public class AccountSwitchClickListener implements View.OnClickListener {
  public AccountSwitchClickListener(AccountFantasyFragment fragment) {
    this.fragment = fragment;
  }

  final AccountFantasyFragment fragment;

  @Override
  public void onClick(View v) {
    MarioAccountChangeActivity.launch(fragment.getActivity(), false);
  }
}
