/*
 * Handles the answer from the logout dialog. Confirming starts a logout through the account
 * manager singleton; cancelling starts nothing.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;
import com.brarofen.oakenshield.fragment.QuitDialogFragment;

class LogoutConfirmCallback implements QuitDialogFragment.OnQuitCallback {

  LogoutConfirmCallback(LogoutClickListener listener) {
    owner = listener;
  }

  final LogoutClickListener owner;

  @Override
  public boolean onConfirmed() {
    // Completion goes to a LogoutFinishedListener, which reaches the fragment through owner.
    MarioAccountManager.getInstance().logout(new LogoutFinishedListener(this));
    return true;
  }

  @Override
  public boolean onCancelled() {
    return false;
  }
}
