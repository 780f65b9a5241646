/*
 * Binds an account by passing the account, password, original password and a bind type to
 * tryBindAccount, then reports the result through AccountOperation.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class BindAccountRunnable extends AccountOperation implements Runnable{
  private final String account;
  private final String password;
  private final String originPassword;
  /**
   * Shadows the inherited type field: this one is the bind type sent to the manager, while the
   * inherited one holds suffix and is what onSuccess receives.
   */
  private final String type;

  public BindAccountRunnable(String account, String password,String originPassword, String type,
      String suffix, IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    super(suffix, accountProcess,wdjAccountManager);
    this.account = account;
    this.password = password;
    this.type = type;
    // A bind response may carry no member; with this set to false, such a success is reported as
    // onSuccess(null, suffix) instead of onCancel.
    needMember = false;
    this.originPassword = originPassword;
  }

  @Override
  public void run() {

    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      final AccountResponse accountResult = wdjAccountManager.tryBindAccount(
          account, password, originPassword , type);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
