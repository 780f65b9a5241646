/*
 * Base for account tasks that run a blocking call on a WDJAccountManager and report the outcome to
 * an IAccountProcessListener on the main thread. Subclasses call needRun first, then either pass
 * the manager's AccountResponse to onResponse or call postCancelOperation. Both of these post to
 * uiHandler, so listener callbacks never run on the worker thread. The type string is handed back
 * to onSuccess unchanged, and needMember decides whether a successful response without a member
 * counts as success or as cancel.
 */
package com.brarofen.account.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.account.R;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.account.resources.AccountResourcesHelper;
import com.brarofen.account.util.NetworkUtil;

public class AccountOperation {
  protected final IAccountProcessListener mAccountProcess;
  /**
   * When true, a SUCCESS response with no member is reported as onCancel; subclasses whose calls
   * return no member set this to false in their constructors.
   */
  protected boolean needMember = true;
  protected WDJAccountManager wdjAccountManager;
  protected String type;
  /**
   * Bound to the main looper, so callbacks land on the UI thread whichever thread calls run.
   */
  protected Handler uiHandler = new Handler(Looper.getMainLooper());

  public AccountOperation(String type, IAccountProcessListener accountProcess,WDJAccountManager wdjAccountManager) {
    mAccountProcess = accountProcess;
    this.type = type;
    this.wdjAccountManager = wdjAccountManager;
  }

  /**
   * Returns false when there is no manager or no network; subclasses then post a cancel instead of
   * calling the manager.
   */
  public boolean needRun() {
    if(wdjAccountManager == null)
      return false;
    if (!NetworkUtil.isNetworkConnected(AccountHelper.getAppContext()))
      return false;
    return true;
  }

  protected void onResponse(final AccountResponse accountResult) {
    // With a null listener the result is dropped and nothing is posted.
    if (mAccountProcess == null)
      return;
    uiHandler.post(new Runnable() {

      @Override
      public void run() {
        if (accountResult != null) {
          if (accountResult.getError() == AccountError.SUCCESS.getError()) {
            if (accountResult.getMember() != null) {
              mAccountProcess.onSuccess(accountResult.getMember(), type);
            } else if (needMember) {
              mAccountProcess.onCancel();
            } else {
              mAccountProcess.onSuccess(null, type);
            }
          } else {
            // Any non-success code is forwarded together with the message and verification groups
            // taken from the response.
            mAccountProcess.onFailure(new WandouResponse(accountResult.getError(),
                accountResult.getMsg(), accountResult.getVerificationGroups()));
          }
        } else {
          // A null response becomes a failure with the fixed code 1000003 and the server-error
          // string; that string is null if AccountResourcesHelper has neither resources nor a
          // context.
          mAccountProcess.onFailure(new WandouResponse(1000003,
              AccountResourcesHelper.getString(R.string.account_sdk_netop_server_error)));
        }
      }
    });
  }

  protected Context getContext() {
    return AccountHelper.getAppContext();
  }

  /**
   * Posts onCancel to the main thread, and is skipped entirely when there is no listener.
   */
  protected void postCancelOperation() {
    if (mAccountProcess != null)
      uiHandler.post(new Runnable() {

        @Override
        public void run() {
          mAccountProcess.onCancel();
        }
      });
  }
}
