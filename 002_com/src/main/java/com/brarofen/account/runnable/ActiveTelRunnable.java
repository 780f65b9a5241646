/*
 * Passes an SMS passcode to WDJAccountManager.activeTelephone and reports the response through
 * AccountOperation. needMember stays true, so a success without a member is delivered as a cancel.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ActiveTelRunnable extends AccountOperation implements
    Runnable {
  private final String passcode;

  public ActiveTelRunnable(String passcode, String type,
      IAccountProcessListener accountProcessListener,WDJAccountManager wdjAccountManager) {
    super(type, accountProcessListener,wdjAccountManager);
    this.passcode = passcode;
  }

  @Override
  public void run() {

    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // The manager call runs synchronously on the calling thread; only the listener callback is
      // moved to the main thread.
      final AccountResponse accountResult = wdjAccountManager.activeTelephone(passcode);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
