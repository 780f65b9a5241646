/*
 * Asks checkVerification about a verification token and method and reports the outcome. The action
 * string serves as the type passed back to onSuccess.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class CheckVerificationRunnable extends AccountOperation implements Runnable{
  
  private String token;
  private String method;
  
  public CheckVerificationRunnable(String action, String token,
      String method, IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(action, accountProcess,wdjAccountManager);
    this.method = method;
    this.token = token;
    // A check may succeed without a member; that success is then delivered as onSuccess(null,
    // action) rather than as a cancel.
    needMember = false;
  }
  
  @Override
  public void run() {
    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      final AccountResponse accountResult = wdjAccountManager.checkVerification(
          token,method);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }

}
