/*
 * Registers a new account with a username, password, captcha and source through register, and
 * forwards the response to onResponse for delivery on the main thread.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class RegisterRunnable extends AccountOperation implements Runnable {
  private final String username;
  private final String password;
  private final String captcha;
  private final String source;
  
  public RegisterRunnable(String username, String password,
      String captcha, String source, String type,
      IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(type, accountProcess,wdjAccountManager);
    this.username = username;
    this.password = password;
    this.captcha = captcha;
    this.source = source;
  }

  @Override
  public void run() {
    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // needMember stays true, so a successful registration that returns no member is delivered as
      // onCancel, not onSuccess. The type given to the constructor is what onSuccess receives.
      final AccountResponse accountResult = wdjAccountManager.register(username, password,
          captcha, source);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }

}
