/*
 * Sets a new password through securityChangePassword, which, unlike ChangePasswordRunnable, takes
 * no old password.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class SecurityChangePasswordRunnable extends AccountOperation implements
    Runnable {
  private final String password;

  public SecurityChangePasswordRunnable(String password, String type,
      IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(type, accountProcess,wdjAccountManager);
    this.password = password;
  }

  @Override
  public void run() {
    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // Runs on the calling thread; the result reaches the listener through onResponse, and a
      // success without a member becomes onCancel.
      final AccountResponse accountResult = wdjAccountManager
          .securityChangePassword(password);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
