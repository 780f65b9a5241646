package com.brarofen.account.manage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.account.core.AccountCore;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.ILog;
import com.brarofen.account.util.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The account calls, each blocking (the runnables run them off the main thread) against the
 * account server (V4ApiConstants). A register or login that succeeds keeps the account and its
 * wdj_auth token in AccountConfig, then tells the listeners on the main thread; so does a logout.
 */
public class WDJAccountManager {

  /** Takes the result of a Sina single sign-on screen. */
  public interface SsoHandler {
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
  }

  private final String sourceId;
  private final String appKey;
  private final DeviceBean deviceBean;
  private final ILog log;
  private final AccountCore accountCore = new AccountCore();
  private final List<IAccountListener> listeners = new CopyOnWriteArrayList<IAccountListener>();
  private final Handler uiHandler = new Handler(Looper.getMainLooper());
  /** Made only when a Sina sign-on starts; the SDK's screens don't offer one. */
  private SsoHandler sinaSsoHandler;

  public WDJAccountManager(String sourceId, String appKey, DeviceBean deviceBean, ILog log) {
    this.sourceId = sourceId;
    this.appKey = appKey;
    this.deviceBean = deviceBean;
    this.log = log;
  }

  public void addAccountListener(IAccountListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(IAccountListener listener) {
    listeners.remove(listener);
  }

  public String getWDJAuth() {
    return AccountConfig.getWDJAuth();
  }

  public AccountCore getAccountCore() {
    return accountCore;
  }

  public SsoHandler getSinaSsoHandler() {
    return sinaSsoHandler;
  }

  private List<NameValuePair> params(String... namesAndValues) {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
      params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
    }
    return params;
  }

  private AccountResponse post(String url, String... namesAndValues) {
    return accountCore.request("POST", url, params(namesAndValues), null);
  }

  private static boolean isSuccess(AccountResponse response) {
    return response != null && response.getError() == AccountError.SUCCESS.getError();
  }

  private void sendLog(String event, String username) {
    if (log != null) {
      HashMap<String, String> param = new HashMap<String, String>();
      param.put("source", sourceId);
      param.put("username", username);
      log.sendLog(AccountHelper.getAppContext(), event, param);
    }
  }

  /** Keeps the signed-in account and its token, or tells the listeners of the failure. */
  private void onSignedIn(final AccountResponse response, final boolean register) {
    if (isSuccess(response) && response.getMember() != null
        && !TextUtils.isEmpty(accountCore.getLastWDJAuth())) {
      final AccountBean member = response.getMember();
      AccountUtils.saveAccount(member, accountCore.getLastWDJAuth());
      sendLog(register ? "account_register" : "account_login", member.getUsername());
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          for (IAccountListener listener : listeners) {
            if (register) {
              listener.onRegisterSuccess(member);
            } else {
              listener.onLoginSuccess(member, IAccountListener.LoginType.WDJ);
            }
          }
        }
      });
    } else if (response != null && !isSuccess(response)) {
      final WandouResponse failure = new WandouResponse(response.getError(), response.getMsg(),
          response.getVerificationGroups());
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          for (IAccountListener listener : listeners) {
            listener.onFailure(failure);
          }
        }
      });
    }
  }

  public AccountResponse login(String username, String password, String seccode,
      String wdjSeccode, String source) {
    List<NameValuePair> params = params("username", username, "password", password,
        "seccode", seccode, "source", source, "appkey", appKey);
    AccountResponse response =
        accountCore.request("POST", V4ApiConstants.LOGIN_URL, params, wdjSeccode);
    onSignedIn(response, false);
    return response;
  }

  /** Registers username; the custom params (e.g. the id-card form's fields) go with it. */
  public AccountResponse register(String username, String password, String captcha,
      String source) {
    List<NameValuePair> params = params("username", username, "password", password,
        "seccode", captcha, "source", source, "appkey", appKey,
        "channel", AccountHelper.getChannel());
    params.addAll(accountCore.getCustomParams());
    AccountResponse response = accountCore.request("POST", V4ApiConstants.REGISTER_URL, params,
        AccountConfig.getWDJSeccode());
    onSignedIn(response, true);
    return response;
  }

  /** Registers a phone number without a password; the server sends it an activation SMS. */
  public AccountResponse oneKeyRegister(String username, String captcha, String source) {
    return accountCore.request("POST", V4ApiConstants.ACCOUNT_SMS_KEY,
        params("username", username, "seccode", captcha, "source", source, "appkey", appKey),
        AccountConfig.getWDJSeccode());
  }

  public AccountResponse tryBindAccount(String account, String password, String originPassword,
      String type) {
    return post(V4ApiConstants.BIND_ACCOUNT_URL, "username", account, "password", password,
        "originpassword", originPassword, "type", type);
  }

  public AccountResponse unbindAccount(String platId) {
    return post(V4ApiConstants.UNBIND_ACCOUNT_URL + platId);
  }

  public AccountResponse changePassword(String oldPassword, String newPassword) {
    return post(V4ApiConstants.CHANGE_PASSWORD_ACCOUNT_URL, "oldpassword", oldPassword,
        "newpassword", newPassword);
  }

  public AccountResponse securityChangePassword(String password) {
    return post(V4ApiConstants.SECURITY_CHANGE_PASSWORD_ACCOUNT_URL, "newpassword", password);
  }

  /** Changes one profile field; the account's new fields are kept. */
  public AccountResponse changeProfile(String field, String value) {
    AccountResponse response =
        post(String.format(V4ApiConstants.EDIT_PROFILE_ITEM_URL, field), "value", value);
    if (isSuccess(response) && response.getMember() != null) {
      AccountUtils.updateAccount(response.getMember());
    }
    return response;
  }

  public AccountResponse modifyNickName(String nickname) {
    AccountResponse response = post(V4ApiConstants.COMPLETE_PROFILE_URL, "nick", nickname);
    if (isSuccess(response) && response.getMember() != null) {
      AccountUtils.updateAccount(response.getMember());
    }
    return response;
  }

  public AccountResponse checkVerification(String token, String method) {
    return post(V4ApiConstants.CHECK_VERIFICATION_URL, "token", token, "method", method);
  }

  public AccountResponse sendVerification(String token, String method) {
    return post(V4ApiConstants.SEND_VERIFICATION_URL, "token", token, "method", method);
  }

  public AccountResponse confirmVerification(String token, String method, String code) {
    return post(V4ApiConstants.CONFIRM_VERIFICATION_URL, "token", token, "method", method,
        "code", code);
  }

  public AccountResponse activeTelephone(String passcode) {
    return post(V4ApiConstants.ACTIVE_TEL_URL, "passcode", passcode);
  }

  public void activeTelephoneAsync(final String passcode) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        activeTelephone(passcode);
      }
    }).start();
  }

  public AccountResponse verifyActiveCode(String type, String code) {
    return post(V4ApiConstants.VERIFY_ACTIVE_ACCOUNT_CODE_URL, "type", type, "code", code);
  }

  /** Reads the signed-in account's profile; its fields are kept. */
  public AccountResponse getProfileSync(String source, FIELDS... fields) {
    StringBuilder names = new StringBuilder();
    for (FIELDS field : fields) {
      names.append(names.length() > 0 ? "," : "").append(field.name());
    }
    AccountResponse response = accountCore.request("GET", V4ApiConstants.PROFILE_URL,
        params("source", source, "fields", names.toString()), null);
    if (isSuccess(response) && response.getMember() != null) {
      AccountUtils.updateAccount(response.getMember());
    }
    return response;
  }

  /** Ends the session on the server and forgets the token here, then tells the listeners. */
  public void logout() {
    if (!TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      post(V4ApiConstants.LOGOUT_URL);
    }
    AccountConfig.setWDJAuth(null);
    sendLog("account_logout", AccountConfig.getWDJAccount());
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        for (IAccountListener listener : listeners) {
          listener.onLogoutSuccess(true);
        }
      }
    });
  }
}
