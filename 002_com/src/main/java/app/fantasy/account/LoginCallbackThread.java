/*
 * On its own thread, removes the given account listener from the account manager singleton. The
 * owner passed in is stored next to it.
 */
package app.fantasy.account;

import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

class LoginCallbackThread extends Thread{
  final IAccountListener listener;
  final LoginThenStartListener owner;

  LoginCallbackThread(LoginThenStartListener owner, IAccountListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void run() {
    MarioAccountManager.getInstance().removeAccountListener(listener);
  }
}
