/*
 * Submits a verification code together with its token and method to confirmVerification and
 * reports the outcome. The action string becomes the type for onSuccess.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ConfirmVerificationRunnable extends AccountOperation implements Runnable {

  private String token;
  private String method;
  private String code;
  
  public ConfirmVerificationRunnable(String action, String token,
      String method, String code, IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(action, accountProcess,wdjAccountManager);
    this.code = code;
    this.method = method;
    this.token = token;
    // Confirmation responses may carry no member, so a success is reported as onSuccess(null,
    // action) instead of onCancel.
    needMember = false;
  }
  
  @Override
  public void run() {
    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // The argument order differs from the constructor: the manager takes token, method, code.
      final AccountResponse accountResult = wdjAccountManager.confirmVerification(
           token, method, code);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }

}
