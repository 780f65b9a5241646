/*
 * Fetches profile fields for a source through getProfileSync and reports the result. It does so
 * only when the device is online and AccountConfig.getWDJAuth returns a non-empty value; otherwise
 * it posts a cancel.
 */
package com.brarofen.account.runnable;

import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ProfileRunnable extends AccountOperation implements Runnable {
  private final FIELDS[] fileds;
  private String source;

  public ProfileRunnable(String tag, final IAccountProcessListener accountProcess,
      String sourceManager,WDJAccountManager wdjAccountManager,final FIELDS... fields) {
    super(tag, accountProcess,wdjAccountManager);
    fileds = fields;
    source = sourceManager;
  }
  
  /**
   * A form without a listener that asks for BASIC_SOCIAL only; with a null listener, onResponse
   * and postCancelOperation post nothing, so no callback is delivered.
   */
  public ProfileRunnable(String tag, String sourceManager,WDJAccountManager wdjAccountManager) {
    super(tag, null,wdjAccountManager);
    fileds = new FIELDS[] {FIELDS.BASIC_SOCIAL};
    source = sourceManager;
  }

  public FIELDS[] getFileds() {
    return fileds;
  }

  @Override
  public void run() {
    // An empty or null getWDJAuth value is treated like a missing network: the task cancels
    // without calling the manager.
    if (needRun() && !TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      if(wdjAccountManager != null){
        final AccountResponse accountResult = wdjAccountManager.getProfileSync(source, getFileds());
        onResponse(accountResult);
      }else {
        postCancelOperation();
      }
    } else {
      postCancelOperation();
    }
  }
}
