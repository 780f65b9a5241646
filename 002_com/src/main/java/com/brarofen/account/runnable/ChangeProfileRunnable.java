/*
 * Updates one profile field to a new value through changeProfile and reports the result through
 * AccountOperation.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ChangeProfileRunnable extends AccountOperation implements Runnable {
  private String field;
  private String value;

  public ChangeProfileRunnable(String field, String value,
      IAccountProcessListener accountProcess
      ,WDJAccountManager wdjAccountManager) {
    // The type is fixed to an empty string, so onSuccess always receives "" for this operation.
    super("", accountProcess,wdjAccountManager);
    this.field = field;
    this.value = value;
  }

  @Override
  public void run() {
    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // needMember keeps its default of true, so the response must carry a member for the listener
      // to see onSuccess; otherwise it gets onCancel.
      final AccountResponse accountResult = wdjAccountManager.changeProfile(field, value);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
