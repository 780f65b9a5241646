package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/** Told of every register, login and logout the account manager makes. */
public interface IAccountListener {
  enum LoginType {
    WDJ
  }

  void onRegisterSuccess(AccountBean accountBean);

  void onLoginSuccess(AccountBean accountBean, LoginType loginType);

  void onLogoutSuccess(boolean closed);

  void onFailure(WandouResponse wandouResponse);
}
