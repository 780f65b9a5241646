/*
 * Forwards each click on the account action view to the static onAccountActionClick handler of the
 * account fragment given at construction.
 */
package app.fantasy.account;

import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.AccountFantasyFragment;

public class AccountActionClickListener implements View.OnClickListener {
  final AccountFantasyFragment fragment;

  public AccountActionClickListener(AccountFantasyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AccountFantasyFragment.onAccountActionClick(fragment);
  }
}
