/*
 * Changes the password by passing the old and new passwords to changePassword on the running
 * thread, then forwards the response to onResponse. The suffix becomes the type handed back to
 * onSuccess; needMember stays true, so a success without a member arrives as onCancel.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ChangePasswordRunnable extends AccountOperation implements Runnable{
  private final String oldPassword;
  private final String newPassword;

  public ChangePasswordRunnable(String oldPassword, String newPassword,
      String suffix, IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(suffix, accountProcess,wdjAccountManager);
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
  }

  @Override
  public void run() {

    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // Neither password is checked here; empty or null values reach the manager as given.
      final AccountResponse accountResult = wdjAccountManager.changePassword(
          oldPassword, newPassword);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }

}
