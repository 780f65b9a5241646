/*
 * On click, shows a confirm dialog with a fixed title and message over the fragment's activity. A
 * LogoutConfirmCallback handles the answer.
 */
package app.fantasy.account;

import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.AccountFantasyFragment;
import com.brarofen.oakenshield.fragment.QuitDialogFragment;

public class LogoutClickListener implements View.OnClickListener {
  final AccountFantasyFragment fragment;

  public LogoutClickListener(AccountFantasyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    QuitDialogFragment.showQuitDialog(fragment.getActivity(), "退出登录", "确定要退出登录吗?", new LogoutConfirmCallback(this));
  }
}
