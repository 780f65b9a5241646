/*
 * Sets the nickname through modifyNickName and forwards the response to
 * AccountOperation.onResponse. A missing network or manager turns into onCancel.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class CompleteProfileRunnable extends AccountOperation implements
    Runnable {

  private final String nickname;

  public CompleteProfileRunnable(String nickname, String type,
      IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManger) {
    super(type, accountProcess,wdjAccountManger);
    this.nickname = nickname;
  }

  @Override
  public void run() {
    if (needRun()) {
      if(wdjAccountManager == null){
        postCancelOperation();
        return;
      }
      // Success is reported only when the response includes a member, since needMember keeps its
      // default of true.
      final AccountResponse accountResult = wdjAccountManager.modifyNickName(nickname);
      onResponse(accountResult);
    } else {
      postCancelOperation();
    }
  }
}
