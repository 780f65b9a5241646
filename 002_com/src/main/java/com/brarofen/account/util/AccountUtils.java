/*
 * Static helpers for the account module. They read a phone number and an email from the device and
 * copy an AccountBean into AccountConfig, resetting social bindings first. They also read and set
 * auth and seccode cookies on Apache HttpClient responses and clients. Email, phone and password
 * checks use the regexes and length limits below, and profile completeness is judged from the
 * values stored in AccountConfig. Other helpers compare an installed package's versionName with
 * PHOENIX_VERSION and map a content URI to a file path.
 */
package com.brarofen.account.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountErrorType;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.RegisterSource;
import com.brarofen.account.dto.SocialBean;
import com.brarofen.base.utils.Phoenix2Util;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

public class AccountUtils {

  /**
   * Optional "86" or "+86" prefix, then "1" and exactly ten digits, matched against the whole
   * string.
   */
  private static final String MOBILE_REGEX = "(\\+?86)?1[0-9]{10}";

  /**
   * Word characters joined by "-", "+" or ".", then "@", then a domain that must contain at least
   * one dot.
   */
  private static final String EMAIL_REGEX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

  private static final String DEFAULT_AVATAR_END = "default=true";

  private static final String WDJ_SECCODE = "seccode_key";

  private static final String WDJ_AUTH = "wdj_auth";

  /**
   * Captures the wdj_auth value up to the first ";"; without a ";" after the value there is no
   * match.
   */
  private static final String REGEX = WDJ_AUTH + "=([^;]*?);";

  private static final String PHOENIX_VERSION = "3.40.0";


  /**
   * Private constructor: the class is only a holder for static methods.
   */
  private AccountUtils() {
  }

  /**
   * Returns null for a null context and passes a null or empty line number through unchanged.
   * Otherwise the number is formatted, cut to its last 11 characters (a 14-character "+86" form
   * keeps its final 11 digits) and replaced by "" if it fails MOBILE_REGEX.
   */
  public static String getPhoneNumber(Context context) {
    if (context == null) {
      return null;
    }
    TelephonyManager tMgr = (TelephonyManager) context.getSystemService(
        Context.TELEPHONY_SERVICE);
    String tel = tMgr.getLine1Number();
    if (!TextUtils.isEmpty(tel)) {
      tel = PhoneNumberUtil.formatPhoneNumber(tel.trim());
      if (tel.length() > 11) {
        tel = tel.substring(tel.length() - 11, tel.length());
      }
      if (!isTelephone(tel)) {
        return "";
      }
    }
    return tel;
  }

  /**
   * Returns the name of the first device account that matches the email pattern, or null if none
   * matches.
   */
  @TargetApi(8)
  public static String getEmail(Context context) {
    Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
    Account[] accounts = AccountManager.get(context).getAccounts();
    for (Account account : accounts) {
      if (emailPattern.matcher(account.name).matches()) {
        String possibleEmail = account.name;
        return possibleEmail;
      }
    }
    return null;
  }

  public static void updateAccount(AccountBean account) {
    saveAccountBasicInfo(account);
  }

  /**
   * Does nothing without a context. The avatar is only overwritten when it is non-null, while the
   * other fields are written even when null. getRegisterSource() must not be null, or name()
   * throws.
   */
  private static void saveAccountBasicInfo(AccountBean account) {
    if (AccountConfig.getContext() == null) {
      return;
    }
    if (account.getSocials() != null) {
      saveSocialInfo(account.getSocials());
    }
    AccountConfig.setWDJUid(String.valueOf(account.getUid()));
    if (account.getAvatar() != null) {
      AccountConfig.setWDJAvatar(account.getAvatar());
    }
    AccountConfig.setWDJNickName(account.getNick());
    AccountConfig.setWDJUserName(account.getUsername());
    AccountConfig.setWDJEmail(account.getEmail());
    AccountConfig.setWDJTelephone(account.getTelephone());
    AccountConfig.setWDJEmailValidated(account.isEmailValidated());
    AccountConfig.setWDJTelValidated(account.isTelephoneValidated());
    AccountConfig.setWDJRegisterSource(account.getRegisterSource().name());
    AccountConfig.setWDJAccountCompleted(account.isComplete());
    AccountConfig.setWDJNeedUpdatePassword(account.isNeedUpdatePassword());
  }

  /**
   * Writes nothing unless checkSaveStatus() allows it; the token is stored under the account's
   * username.
   */
  public static void saveAccount(AccountBean account, String token) {
    if (AccountConfig.checkSaveStatus()) {
      saveAccountBasicInfo(account);
      AccountConfig.replaceWDJAuth(account.getUsername(), token);
    }
  }

  /**
   * All three bind times are reset to 0 first, so any platform missing from the set ends up
   * unbound. Bind times are stored as epoch milliseconds, and a later entry for the same platform
   * overwrites an earlier one.
   */
  public static void saveSocialInfo(Set<SocialBean> socials) {
    AccountConfig.setActiveSina(0);
    AccountConfig.setActiveQQ(0);
    AccountConfig.setActiveRenren(0);
    for (SocialBean social : socials) {
      if (social.getPlatform().equals(Platform.SINA)) {
        AccountConfig.setActiveSina(social.getBindTime().getTime());
        AccountConfig.setSinaNick(social.getNick());
      } else if (social.getPlatform().equals(Platform.QQ)) {
        AccountConfig.setActiveQQ(social.getBindTime().getTime());
        AccountConfig.setQQNick(social.getNick());
      } else if (social.getPlatform().equals(Platform.RENREN)) {
        AccountConfig.setActiveRenren(social.getBindTime().getTime());
        AccountConfig.setRenrenNick(social.getNick());
      }
    }
  }

  /**
   * Names are compared ignoring case and the first match wins; "" means no such cookie.
   */
  public static String getCookieFromHttpClient(AbstractHttpClient httpClient, String cookieName) {
    List<Cookie> cookies = httpClient.getCookieStore().getCookies();
    for (Cookie cookie : cookies) {
      Log.d("account", cookie.getName());
      if (cookie.getName().equalsIgnoreCase(cookieName)) {
        return cookie.getValue();
      }
    }
    return "";
  }

  /**
   * Only Set-Cookie headers starting with wdj_auth are matched, and the first captured value is
   * returned; "" if none.
   */
  public static String getWDJAuthFromResponse(HttpResponse response) {
    Header[] responseHeads = response.getHeaders("Set-Cookie");
    if (responseHeads != null) {
      for (Header h : responseHeads) {
        if (h.getValue().startsWith(WDJ_AUTH)) {
          Pattern wdjPattern = Pattern.compile(REGEX);
          Matcher wdjMatcher = wdjPattern.matcher(h.getValue());
          if (wdjMatcher.find()) {
            return wdjMatcher.group(1);
          }
        }
      }
    }
    return "";
  }

  public static String getSeccodeKeyFromResponse(HttpResponse response) {
    Header[] responseHeads = response.getHeaders("Set-Cookie");
    if (responseHeads != null) {
      for (Header h : responseHeads) {
        String key = h.getValue();
        if (key.startsWith(WDJ_SECCODE)) {
          // Skips the name plus one separator character and keeps the rest of the header, so
          // "seccode_key=abc; Path=/" yields "abc; Path=/".
          int begin = WDJ_SECCODE.length() + 1;
          return key.substring(begin, key.length());
        }
      }
    }
    return "";
  }

  /**
   * An empty key is a no-op. Otherwise the cookie goes into the client's existing store, or into a
   * new store with a domain set, and the store is set back on the client.
   */
  public static void setSeccodeKey(DefaultHttpClient httpClient, String seccodeKey) {
    if (!TextUtils.isEmpty(seccodeKey)) {
      CookieStore cookieStore = httpClient.getCookieStore();
      if (cookieStore != null) {
        BasicClientCookie cookie = new BasicClientCookie(WDJ_SECCODE, seccodeKey);
        cookie.setPath("cookie");
        cookieStore.addCookie(cookie);
      } else {
        cookieStore = new BasicCookieStore();
        BasicClientCookie cookie = new BasicClientCookie(WDJ_SECCODE, seccodeKey);
        cookie.setPath("cookie");
        cookie.setDomain(".accounts.example");
        cookieStore.addCookie(cookie);
      }
      httpClient.setCookieStore(cookieStore);
    }
  }

  public static boolean checkEmailOrPhone(String name) {
    if (TextUtils.isEmpty(name)) {
      return false;
    }
    // True when the whole name is either a mobile number or an email; there is no partial match.
    return name.matches(MOBILE_REGEX) || name.matches(EMAIL_REGEX);
  }

  public static AccountErrorType checkEmail(String email) {
    if (TextUtils.isEmpty(email)) {
      return AccountErrorType.EMAIL_EMPTY;
    }
    if (!email.matches(EMAIL_REGEX)) {
      return AccountErrorType.EMAIL_INVALID;
    }
    return AccountErrorType.OK;
  }

  public static AccountErrorType checkTelephone(String telephone) {
    if (TextUtils.isEmpty(telephone)) {
      return AccountErrorType.TEL_EMPTY;
    }
    if (!telephone.matches(MOBILE_REGEX)) {
      return AccountErrorType.TEL_INVALID;
    }
    return AccountErrorType.OK;
  }

  /**
   * Only applies to phone-registered accounts. For an 11-digit number the default nick is the
   * first three digits, "****" and the last four. Numbers shorter than 7 characters return false
   * before substring could throw.
   */
  public static boolean isDefaultNick() {
    if (RegisterSource.TELEPHONE.name().equals(AccountConfig.getWDJRegisterSource())) {
      String nickInDb = AccountConfig.getWDJNickName();
      String tel = AccountConfig.getWDJTelephone();
      if (TextUtils.isEmpty(tel)) {
        return false;
      }
      if (tel.length() < 7) {
        return false;
      }
      String nick = tel.substring(0, 3) + "****" + tel.substring(7);
      if (nick.equals(nickInDb)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isEmail(String email) {
    return checkEmail(email) == AccountErrorType.OK;
  }

  public static boolean isTelephone(String telehpone) {
    return checkTelephone(telehpone) == AccountErrorType.OK;
  }

  /**
   * Complete means a non-empty avatar, a non-empty nick that is not the default nick, and a
   * validated telephone.
   */
  public static boolean isAccountInfoCompleted() {
    if (TextUtils.isEmpty(AccountConfig.getWDJAvatar())) {
      return false;
    }
    if (TextUtils.isEmpty(AccountConfig.getWDJNickName()) || isDefaultNick()) {
      return false;
    }
    if (!AccountConfig.isWDJTelValidated()) {
      return false;
    }
    return true;
  }

  /**
   * An empty stored avatar counts as default here, while the one-argument overload treats an empty
   * value as not default.
   */
  public static boolean isDefaultAvatar() {
    return TextUtils.isEmpty(AccountConfig.getWDJAvatar())
        || AccountConfig.getWDJAvatar().endsWith(DEFAULT_AVATAR_END);
  }

  public static boolean isDefaultAvatar(String avatar) {
    return !TextUtils.isEmpty(avatar) && avatar.endsWith(DEFAULT_AVATAR_END);
  }

  public static boolean isExistSIMCard(Context context) {
    if (context == null) {
      return false;
    }
    TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Only absent and unknown SIM states give false; any other state, such as locked, counts as a
    // SIM present.
    if (mgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
      return false;
    } else if (mgr.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
      return false;
    } else {
      return true;
    }
  }

  public static boolean isSocialAccount() {
    String registerSource = AccountConfig.getWDJRegisterSource();
    // An empty register source counts as social.
    if (TextUtils.isEmpty(registerSource)) {
      return true;
    }
    return registerSource.equals(RegisterSource.QQ.name())
        || registerSource.equals(RegisterSource.RENREN.name())
        || registerSource.equals(RegisterSource.SINA.name());
  }

  public static boolean isSocialAccount(String registerSource) {
    if (TextUtils.isEmpty(registerSource)) {
      return true;
    }
    return registerSource.equals(RegisterSource.QQ.name())
        || registerSource.equals(RegisterSource.RENREN.name())
        || registerSource.equals(RegisterSource.SINA.name());
  }

  /**
   * Checks run in this order: empty, shorter than 8, longer than 50, all digits; so "12345678"
   * gives PASSWORD_INVALID.
   */
  public static AccountErrorType checkAccountPassword(String password) {
    if (TextUtils.isEmpty(password)) {
      return AccountErrorType.PASSWORD_EMPTY;
    }
    if (password.length() < 8) {
      return AccountErrorType.PASSWORD_TOO_SHORT;
    }
    if (password.length() > 50) {
      return AccountErrorType.PASSWORD_TOO_LONG;
    }
    if (isNum(password)) {
      return AccountErrorType.PASSWORD_INVALID;
    }
    return AccountErrorType.OK;
  }

  public static AccountErrorType checkAccountUsernameAndPassword(String username, String password) {
    if (TextUtils.isEmpty(username)) {
      return AccountErrorType.USERNAME_EMPTY;
    }
    // Format is checked before length, so a 60-character name that is not an email or phone number
    // gives USERNAME_INVALID.
    if (!checkEmailOrPhone(username)) {
      return AccountErrorType.USERNAME_INVALID;
    }
    if (username.length() > 50) {
      return AccountErrorType.USERNAME_TOO_LONG;
    }
    if (TextUtils.isEmpty(password)) {
      return AccountErrorType.PASSWORD_EMPTY;
    }
    if (password.length() < 8) {
      return AccountErrorType.PASSWORD_TOO_SHORT;
    }
    if (password.length() > 50) {
      return AccountErrorType.PASSWORD_TOO_LONG;
    }
    if (isNum(password)) {
      return AccountErrorType.PASSWORD_INVALID;
    }
    return AccountErrorType.OK;
  }

  public static boolean isNum(String str) {
    // "*" also matches the empty string, so "" returns true; the password checks reject empty
    // input before calling this.
    Pattern pattern = Pattern.compile("[0-9]*");
    return pattern.matcher(str).matches();
  }

  /**
   * Returns true when the installed package's versionName is equal to or after PHOENIX_VERSION by
   * numeric comparison of its dot-separated parts. A missing package gives false.
   */
  public static boolean isSupportSSO(Context context) {

    try {
      // getPackageInfo throws NameNotFoundException when the package is not installed, which ends
      // in false.
      String packageName = Phoenix2Util.resolvePhoenix2PackageName(context);
      PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      if (pInfo != null) {
        if (compareVersion(pInfo.versionName, PHOENIX_VERSION) >= 0) {
          return true;
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      //ignore
    }

    return false;
  }

  /**
   * Each part is cut at its first non-digit, and a missing or empty part counts as 0:
   * "3.40.1-beta" against "3.40.0" gives 1, and "3.4" against "3.40.0" gives -1 because 4 < 40.
   */
  private static int compareVersion(String a, String b) {
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i].replaceAll("\\D.*", "") : "";
      String q = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
      long m = p.isEmpty() ? 0 : Long.parseLong(p);
      long n = q.isEmpty() ? 0 : Long.parseLong(q);
      if (m != n) {
        return m < n ? -1 : 1;
      }
    }
    return 0;
  }

  /**
   * True when the resolved package is installed; NameNotFoundException gives false.
   */
  public static boolean isExistPhoenix(Context context) {
    try {
      String packageName = Phoenix2Util.resolvePhoenix2PackageName(context);
      PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      if (pInfo != null) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }

    return false;
  }

  /**
   * Returns the DATA column of the first row, or "" when the query returns null or no rows; the
   * cursor is closed in finally.
   */
  public static String getFilePathFromContentUri(Uri contentUri, ContentResolver resolver) {
    String filePath = "";
    String[] filePathColumn = {MediaStore.MediaColumns.DATA};
    Cursor cursor = resolver.query(contentUri,
        filePathColumn, null, null, null);
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
          filePath = cursor.getString(columnIndex);
        }
      } finally {
        cursor.close();
      }
    }
    return filePath;
  }

}
