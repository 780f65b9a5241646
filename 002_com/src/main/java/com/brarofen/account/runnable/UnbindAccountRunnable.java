/*
 * Removes the binding identified by platId through unbindAccount and forwards the response. The
 * suffix is the type returned to onSuccess.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class UnbindAccountRunnable extends AccountOperation implements Runnable {

  private final String platId;

  public UnbindAccountRunnable(String platId, String suffix,
      IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(suffix, accountProcess,wdjAccountManager);
    this.platId = platId;
  }

  @Override
  public void run() {

    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // needMember is true here, so the response must include a member for the listener to see a
      // success.
      final AccountResponse accountResult = wdjAccountManager
          .unbindAccount(this.platId);
      onResponse(accountResult);
    } else {
     postCancelOperation();
    }
  }
}
