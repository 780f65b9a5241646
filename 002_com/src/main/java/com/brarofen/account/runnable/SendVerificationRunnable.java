/*
 * Asks sendVerification to send a verification for a token by the given method, and reports the
 * result.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class SendVerificationRunnable extends AccountOperation implements Runnable {

  private final String method;
  private final String token;

  public SendVerificationRunnable(String type, String token, String method,
      IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(type, accountProcess,wdjAccountManager);
    this.method = method;
    this.token = token;
    // Sending returns no member, so a success is reported as onSuccess(null, type) rather than as
    // a cancel.
    needMember = false;
  }

  @Override
  public void run() {
    if (needRun()) {
      if (wdjAccountManager==null) {
        postCancelOperation();
        return;
      }
      // The constructor takes type, token, method, while the manager call takes token then method.
      final AccountResponse accountResult = wdjAccountManager.sendVerification(token, method);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
