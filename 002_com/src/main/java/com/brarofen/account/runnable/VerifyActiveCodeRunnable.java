/*
 * Checks an activation code of a given type with verifyActiveCode and reports the outcome through
 * AccountOperation.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class VerifyActiveCodeRunnable extends AccountOperation implements
    Runnable {
  private final String code;
  /**
   * Shadows the inherited type field: this one is sent to the manager, while the inherited one
   * holds suffix and is passed to onSuccess.
   */
  private final String type;

  public VerifyActiveCodeRunnable(String type, String code, String suffix,
      IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(suffix, accountProcess,wdjAccountManager);
    this.code = code;
    this.type = type;
  }

  @Override
  public void run() {

    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      final AccountResponse accountResult = wdjAccountManager.verifyActiveCode(
          type, code);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
