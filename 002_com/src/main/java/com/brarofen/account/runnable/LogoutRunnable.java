/*
 * Calls logout on the given manager when run. It does not use AccountOperation, so there is no
 * network check and no listener callback, and a null manager makes run do nothing.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.manage.WDJAccountManager;

public class LogoutRunnable implements Runnable {

  private WDJAccountManager WDJAccountManager;

  public LogoutRunnable(WDJAccountManager wdjAccountManager) {
    this.WDJAccountManager = wdjAccountManager;
  }

  @Override
  public void run() {
    if (WDJAccountManager != null)
      WDJAccountManager.logout();
  }

}
