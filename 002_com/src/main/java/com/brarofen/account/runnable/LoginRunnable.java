/*
 * Logs in by sending the username, password, seccode and source to the manager, then reports the
 * result through AccountOperation.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class LoginRunnable extends AccountOperation implements Runnable {

  private final String username;
  private final String password;
  private final String seccode;
  private final String source;

  public LoginRunnable(String username, String password, String seccode,
                       String source, String type,
      IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(type, accountProcess,wdjAccountManager);
    this.username = username;
    this.password = password;
    this.seccode = seccode;
    this.source = source;
  }

  @Override
  public void run() {
    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // A second seccode is read from AccountConfig.getWDJSeccode when the task runs, not when it
      // is built, so it reflects whatever the config holds at that moment. needMember is true, so
      // a login success without a member arrives as onCancel.
      final AccountResponse accountResult = wdjAccountManager
          .login(username, password, seccode, AccountConfig.getWDJSeccode(), source);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
