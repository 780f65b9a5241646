/*
 * On click, starts the game API's recharge flow from the account fragment's host activity.
 */
package app.fantasy.account;

import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.AccountFantasyFragment;
import com.brarofen.oakenshield.GameApi;

public class RechargeClickListener implements View.OnClickListener {

  public RechargeClickListener(AccountFantasyFragment fragment) {
    this.fragment = fragment;
  }

  final AccountFantasyFragment fragment;

  @Override
  public void onClick(View v) {
    GameApi.recharge(fragment.getActivity());
  }
}
