package com.brarofen.account.dto;

import java.util.Set;

/** An account as the account server describes it (the "member" of its answers). */
public class AccountBean {
  private long uid;
  private String avatar;
  private String nick;
  private String username;
  private String email;
  private String telephone;
  private boolean emailValidated;
  private boolean telephoneValidated;
  private RegisterSource registerSource;
  private boolean complete;
  private boolean needUpdatePassword;
  private Set<SocialBean> socials;

  public long getUid() {
    return uid;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getNick() {
    return nick;
  }

  public String getUsername() {
    return username;
  }

  public String getEmail() {
    return email;
  }

  public String getTelephone() {
    return telephone;
  }

  public boolean isEmailValidated() {
    return emailValidated;
  }

  public boolean isTelephoneValidated() {
    return telephoneValidated;
  }

  public RegisterSource getRegisterSource() {
    return registerSource;
  }

  public boolean isComplete() {
    return complete;
  }

  public boolean isNeedUpdatePassword() {
    return needUpdatePassword;
  }

  public Set<SocialBean> getSocials() {
    return socials;
  }
}
