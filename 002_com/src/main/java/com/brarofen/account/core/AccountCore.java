package com.brarofen.account.core;

import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.account.dto.AccountResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The account server's HTTP side: sends a form with the signed-in account's wdj_auth cookie and
 * reads the JSON answer. Keeps the custom params (e.g. the id-card form's fields) that go with a
 * register, and the wdj_auth cookie the last answer set.
 */
public class AccountCore {
  private static final int TIMEOUT = 10 * 1000;
  private static final Pattern WDJ_AUTH = Pattern.compile("wdj_auth=([^;]*)");

  private final List<NameValuePair> customParams = new ArrayList<NameValuePair>();
  private String lastWDJAuth;

  public List<NameValuePair> getCustomParams() {
    return customParams;
  }

  /** The wdj_auth value the last answer set, or null. */
  public String getLastWDJAuth() {
    return lastWDJAuth;
  }

  /** Sends the account's activation (verification) message again. */
  public AccountResponse active(String type, String username, String seccode) {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair("type", type));
    params.add(new BasicNameValuePair("username", username));
    if (seccode != null) {
      params.add(new BasicNameValuePair("seccode", seccode));
    }
    return request("POST", V4ApiConstants.ACTIVE_ACCOUNT_URL, params, null);
  }

  /**
   * Sends params (query for GET, form for POST) with the wdj_auth cookie and, when given, the
   * captcha's seccode_key cookie. Returns null when the server can't be reached or doesn't answer
   * 200.
   */
  public AccountResponse request(String method, String url, List<NameValuePair> params,
      String seccodeKey) {
    lastWDJAuth = null;
    HttpURLConnection conn = null;
    try {
      String form = encode(params);
      if ("GET".equals(method) && form.length() > 0) {
        url = url + (url.contains("?") ? "&" : "?") + form;
      }
      conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setConnectTimeout(TIMEOUT);
      conn.setReadTimeout(TIMEOUT);
      conn.setRequestMethod(method);
      StringBuilder cookie = new StringBuilder();
      if (!TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
        cookie.append("wdj_auth=").append(AccountConfig.getWDJAuth());
      }
      if (!TextUtils.isEmpty(seccodeKey)) {
        cookie.append(cookie.length() > 0 ? "; " : "").append("seccode_key=").append(seccodeKey);
      }
      if (cookie.length() > 0) {
        conn.setRequestProperty("Cookie", cookie.toString());
      }
      if ("POST".equals(method)) {
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        OutputStream out = conn.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
      }
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
        if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
          continue;
        }
        List<String> setCookies = header.getValue();
        for (String setCookie : setCookies) {
          Matcher matcher = WDJ_AUTH.matcher(setCookie);
          if (matcher.find()) {
            lastWDJAuth = matcher.group(1);
          }
        }
      }
      String body = readAll(conn.getInputStream());
      return new Gson().fromJson(body, AccountResponse.class);
    } catch (Exception e) {
      return null;
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  private static String encode(List<NameValuePair> params) throws IOException {
    StringBuilder sb = new StringBuilder();
    if (params != null) {
      for (NameValuePair pair : params) {
        if (pair.getValue() == null) {
          continue;
        }
        if (sb.length() > 0) {
          sb.append('&');
        }
        sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
            .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
      }
    }
    return sb.toString();
  }

  private static String readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toString("UTF-8");
  }
}
