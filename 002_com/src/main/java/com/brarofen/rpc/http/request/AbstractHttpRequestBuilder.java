package com.brarofen.rpc.http.request;

import com.brarofen.rpc.http.provider.CookieProvider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds a GET (params in the query) or POST (params as a url-encoded form) for the url a
 * subclass names, with the params it sets; the provider's cookie is attached when asked.
 */
public abstract class AbstractHttpRequestBuilder implements HttpRequestBuilder {

  public enum Method {
    GET, POST
  }

  private static final String CHARSET = "UTF-8";
  private static final String COOKIE = "Cookie";

  private final CookieProvider cookieProvider;
  private Method method = Method.GET;
  private boolean attachDefaultCookie;

  public AbstractHttpRequestBuilder(CookieProvider cookieProvider) {
    this.cookieProvider = cookieProvider;
  }

  public AbstractHttpRequestBuilder setMethod(Method method) {
    this.method = method;
    return this;
  }

  public AbstractHttpRequestBuilder setAttachDefaultCookie(boolean attachDefaultCookie) {
    this.attachDefaultCookie = attachDefaultCookie;
    return this;
  }

  protected abstract String getUrl();

  protected void setParams(Params params) {
  }

  @Override
  public HttpUriRequest build() {
    List<NameValuePair> pairs = pairs();
    HttpUriRequest request;
    if (method == Method.POST) {
      HttpPost post = new HttpPost(getUrl());
      try {
        post.setEntity(new UrlEncodedFormEntity(pairs, CHARSET));
      } catch (UnsupportedEncodingException e) {
        throw new IllegalStateException(e);
      }
      request = post;
    } else {
      String url = getUrl();
      if (!pairs.isEmpty()) {
        url = url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(pairs, CHARSET);
      }
      request = new HttpGet(url);
    }
    if (attachDefaultCookie && cookieProvider != null) {
      request.addHeader(COOKIE, cookieProvider.getDefaultCookie());
    }
    return request;
  }

  @Override
  public String getCacheKey() {
    return method + " " + getUrl() + "?" + URLEncodedUtils.format(pairs(), CHARSET);
  }

  private List<NameValuePair> pairs() {
    Params params = new Params();
    setParams(params);
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    for (Map.Entry<String, Object> e : params.getParamMap().entrySet()) {
      if (e.getValue() != null) {
        pairs.add(new BasicNameValuePair(e.getKey(), String.valueOf(e.getValue())));
      }
    }
    return pairs;
  }

  public static class Params {
    private final Map<String, Object> paramMap = new LinkedHashMap<String, Object>();

    public Params() {
    }

    public void put(String key, Object value) {
      paramMap.put(key, value);
    }

    public Map<String, Object> getParamMap() {
      return paramMap;
    }
  }
}
