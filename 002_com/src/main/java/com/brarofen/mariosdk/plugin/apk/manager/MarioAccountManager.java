/*
 * Wraps the account library in one shared instance. init configures the helper, builds the account
 * manager with a logging adapter and a listener that saves account info on register or login,
 * fills the screen parameters, and registers a sync hook for user-info edits. The login, logout
 * and listener methods use the manager, params and context that init sets, so init has to run
 * first. Login checks go to AccountConfig, the async form posts its answer through Utils.post, and
 * logout runs on its own thread.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.ILog;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.mariosdk.plugin.api.model.callback.OnCheckLoginCompletedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnUserInfoSettingFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.result.UserInfoSettingResult;
import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorageHelper;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.plugin.apk.activity.UserInfoSettingActivity;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import java.util.HashMap;

public class MarioAccountManager {
  private static MarioAccountManager instance;
  private WDJAccountManager wdjAccountManager;
  private AccountParams accountParams;
  private Context context;

  private MarioAccountManager() {}

  /**
   * Synchronized lazy creation. The instance has no account manager until init is called.
   */
  public synchronized static MarioAccountManager getInstance() {
    if (instance == null) {
      instance = new MarioAccountManager();
    }
    return instance;
  }

  /**
   * Set-up order matters: AccountHelper is initialised before the account manager is created, and
   * the listener is attached right after.
   */
  public void init(Context context, String sourceID, String appKey, DeviceBean deviceBean) {
    this.context = context;
    AccountHelper.init(context, AccountParams.Type.SDK, 
        PluginApkResourcesHelper.getResources(), MarioAppsPreferences.getApkChannel());
    this.wdjAccountManager =
        new WDJAccountManager(sourceID, appKey, deviceBean, new AccountLogConfig());
    // Persists the account on register and on login success. Logout and failure events are ignored
    // here.
    this.wdjAccountManager.addAccountListener(new IAccountListener() {
      @Override
      public void onRegisterSuccess(AccountBean user) {
        AccountStorageHelper.saveAccountInfo(user);
      }

      @Override
      public void onLoginSuccess(AccountBean user, LoginType type) {
        AccountStorageHelper.saveAccountInfo(user);
      }

      @Override
      public void onLogoutSuccess(boolean closed) {}

      @Override
      public void onFailure(WandouResponse response) {}
    });
    // Hides the three third-party sign-in options and shows email. Opens on the phone-registration
    // page, not full screen, with the default title and the profile shown.
    this.accountParams = new AccountParams(sourceID);
    this.accountParams.setShowQQ(false);
    this.accountParams.setShowRenren(false);
    this.accountParams.setShowSina(false);
    this.accountParams.setType(AccountParams.Type.SDK);
    this.accountParams.setPage(AccountParams.Page.TEL_REGISTER);
    this.accountParams.setShowEmail(true);
    this.accountParams.setFullScreen(false);
    this.accountParams.setDefaultTitle(true);
    this.accountParams.setShowProfile(true);
    // Stored statically on the settings activity, so it replaces any listener registered earlier.
    UserInfoSettingActivity.setOnUserInfoSettingFinishedListener(new OnUserInfoSettingFinishedListener() {
      @Override
      public void onUserInfoSettingFinishedListener(UserInfoSettingResult result) {
        AccountStorageHelper.syncAccountInfo();
      }
    });
  }

  public boolean isLogin() {
    return AccountConfig.isLogin();
  }

  /**
   * A null or empty login ID reports false. Either answer is handed to Utils.post instead of being
   * called on the library's callback thread.
   */
  public void isLogin(final OnCheckLoginCompletedListener listener) {
    AccountConfig.isLogin(new AccountConfig.Callback() {
      @Override
      public void onCompleted(String loginId) {
        if (TextUtils.isEmpty(loginId)) {
          Utils.post(new Runnable() {
            @Override
            public void run() {
              listener.onCheckCompleted(false);
            }
          });
        } else {
          Utils.post(new Runnable() {
            @Override
            public void run() {
              listener.onCheckCompleted(true);
            }
          });
        }
      }
    });
  }

  /**
   * Each call adds the listener again. Nothing here removes it, so callers pair it with
   * removeAccountListener.
   */
  public void loginWdj(IAccountListener listener) {
    addAccountListener(listener);
    AccountHelper.showAccountActivity(context, wdjAccountManager, accountParams,
        MarioAccountActivity.class);
  }

  /**
   * Changes the shared params, so the new showProfile value also applies to later calls of the
   * other overloads.
   */
  public void loginWdj(IAccountListener listener, boolean showProfile) {
    addAccountListener(listener);
    accountParams.setShowProfile(showProfile);
    AccountHelper.showAccountActivity(context, wdjAccountManager, accountParams,
        MarioAccountActivity.class);
  }

  /**
   * The finish listener is set statically on the activity before it is shown, so it replaces any
   * earlier one.
   */
  public void loginWdj(IAccountListener listener, OnLoginFinishedListener loginFinishedListener) {
    addAccountListener(listener);
    MarioAccountActivity.setOnLoginFinishedListener(loginFinishedListener);
    AccountHelper.showAccountActivity(context, wdjAccountManager, accountParams,
        MarioAccountActivity.class);
  }

  /**
   * Runs the library logout and then clears stored account data on a new thread. LOGOUT_SUCCESS is
   * posted when a listener is given, without checking any result from the logout call.
   */
  public void logout(final OnLogoutFinishedListener onLogoutFinishedListener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        AccountHelper.logout(wdjAccountManager, context);
        AccountStorageHelper.clearAccount();
        if (onLogoutFinishedListener != null) {
          Utils.post(new Runnable() {
            @Override
            public void run() {
              onLogoutFinishedListener
                  .onLoginFinished(LogoutFinishType.LOGOUT_SUCCESS);
            }
          });
        }
      }
    }).start();

  }

  public void addAccountListener(IAccountListener listener) {
    wdjAccountManager.addAccountListener(listener);
  }

  public void removeAccountListener(IAccountListener listener) {
    wdjAccountManager.removeListener(listener);
  }

  public WDJAccountManager getWdjAccountManager() {
    return this.wdjAccountManager;
  }

  /**
   * Passes the library's account events to LogHelper.reportAccountLog.
   */
  private class AccountLogConfig implements ILog {
    @Override
    public void sendLog(Context myContext, String eventName,
        HashMap<String, String> param) {
      LogHelper.reportAccountLog(eventName, param);
    }
  }
}
