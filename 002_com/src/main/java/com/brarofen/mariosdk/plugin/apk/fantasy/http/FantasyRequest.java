/*
 * Volley request that signs a set of common parameters and parses an envelope response into its
 * content model. Every constructor chains to the last one, which builds a Gson with
 * FantasyDeserializer registered. For method 0 that constructor also appends version, sign,
 * signType and content as query parameters. For requests with a body, getParams adds version, sign
 * and content instead. getHeaders adds an auth cookie when one is stored. parseNetworkResponse
 * decodes the body, parses the envelope and returns only its content, or a ParseError.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.MD5;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.brarofen.oakenshield.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FantasyRequest<T extends Serializable> extends GsonRequest<T> {

  private static final String KEY_COOKIE = "Cookie";
  private static final String KEY_WDJ_AUTH = "wdj_auth";
  private static final String KEY_VERSION = "version";

  private static final String KEY_SIGN = "sign";
  private static final String KEY_SIGN_TYPE = "signType";
  private static final String KEY_CONTENT = "content";

  private static final String MD5_SIGN_TYPE = "MD5";

  /**
   * Built per request with the deserializer registered, and used both to serialize commonParams
   * for signing and to parse the response.
   */
  private Gson gson;
  private CommonParam commonParams;
  private ResponseConverter<T> defaultConverter;

  public FantasyRequest(String url,
                        final Type type,
                        Response.Listener<T> listener,
                        Response.ErrorListener errorListener) {
    // Method 0 is Volley's GET, so this shortest form makes a GET with default common parameters.
    this(0, url, type, listener, errorListener, new CommonParam.CommonParamBuilder().build());
  }

  public FantasyRequest(int method, String url, final Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
    this(method, url, type, listener, errorListener, new CommonParam.CommonParamBuilder().build(), null);
  }

  public FantasyRequest(int method, String url, final Type type, Response.Listener<T> listener, Response
          .ErrorListener errorListener, CommonParam commonParam) {
    this(method, url, type, listener, errorListener, commonParam, null);
  }

  public FantasyRequest(int method, String url, final Type type, Response.Listener<T> listener, Response
          .ErrorListener errorListener, CommonParam commonParam, FantasyDeserializer.Converter<T> converter) {
    this(method, url, type, listener, errorListener, commonParam, converter, null);
  }

  public FantasyRequest(int method, String url, final Type type, Response.Listener<T> listener, Response
          .ErrorListener errorListener, CommonParam commonParam,
                        FantasyDeserializer.Converter<T> converter,
                        RetryPolicy retryPolicy) {
    super(method, url, type, listener, errorListener, null);
    final FantasyDeserializer<T> fantasyDeserializer = new FantasyDeserializer<T>(type);
    // A null converter is allowed; the deserializer installs its default one on first parse.
    fantasyDeserializer.setConverter(converter);
    gson = new GsonBuilder()
            .registerTypeAdapter(OpContentResult.class, fantasyDeserializer)
            .serializeNulls().create();
    commonParams = commonParam;

    // GET requests carry the signed parameters in the query string
    if (method == 0) {
      addQueryParameter(KEY_VERSION, LocalStorage.getSdkVersion());

      // The signature is computed over this exact string, and that same string is sent as content,
      // so both must come from one toJson call.
      String jsonContent = gson.toJson(commonParams);
      String sign = MD5.sign(jsonContent, SDKUtils.getSecurityKey());
      addQueryParameter(KEY_SIGN, sign);
      addQueryParameter(KEY_SIGN_TYPE, MD5_SIGN_TYPE);
      addQueryParameter(KEY_CONTENT, jsonContent);
    }

    // A null policy keeps the base request's default retry policy.
    if (retryPolicy != null) {
      setRetryPolicy(retryPolicy);
    }
  }

  /**
   * The timeout is in milliseconds, with one retry and a backoff multiplier of 1. For example,
   * makeTimeoutPolicy(5000) waits 5000 ms and then allows one retry at 10000 ms.
   */
  public static RetryPolicy makeTimeoutPolicy(int timeout) {
    return new DefaultRetryPolicy(timeout, 1, 1);
  }

  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = super.getParams();
    if (params == null) {
      params = new HashMap<String, String>();
    }
    // Overwrites any same-named keys returned by the base class.
    params.put(KEY_VERSION, LocalStorage.getSdkVersion());

    String jsonContent = gson.toJson(commonParams);
    String sign = MD5.sign(jsonContent, SDKUtils.getSecurityKey());
    params.put(KEY_SIGN, sign);
    params.put(KEY_CONTENT, jsonContent);
    return params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> headers = new HashMap<String, String>();
    final String wdj_auth = AccountStorage.getWDJAuth();
    if (!TextUtils.isEmpty(wdj_auth)) {
      headers.put(KEY_COOKIE, KEY_WDJ_AUTH + '=' + wdj_auth);
    }
    return headers;
  }

  public static interface ResponseConverter<T> {
    public T convertData(NetworkResponse response) throws UnsupportedEncodingException;
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    // The converter is created lazily. Any exception thrown while decoding or parsing becomes a
    // ParseError, and a success carries cache headers parsed from the same response.
    if (defaultConverter == null) {
      defaultConverter = new DefaultConverter();
    }
    try {
      T model = defaultConverter.convertData(response);
      return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return Response.error(new ParseError(e));
    } catch (Exception e) {
      e.printStackTrace();
      return Response.error(new ParseError(e));
    }
  }

  private class DefaultConverter implements ResponseConverter<T> {

    @Override
    public T convertData(NetworkResponse response) throws UnsupportedEncodingException {
      // The charset comes from the Content-Type header, and Volley defaults to ISO-8859-1 when
      // none is given.
      String jsonString = new String(
              response.data, HttpHeaderParser.parseCharset(response.headers));

      OpContentResult<T> opResult = gson.fromJson(jsonString, new TypeToken<OpContentResult<T>>() {
      }.getType());
      // Discards the envelope's error and msg and hands the listener only the content model.
      return opResult.getContent();
    }
  }

}
