package com.brarofen.oakenshield.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * A Volley request whose reply body (JSON) Gson reads as the given type.
 */
public class GsonRequest<T> extends Request<T> {

  private final Type type;
  private final Response.Listener<T> listener;
  private final Gson gson;

  public GsonRequest(int method, String url, Type type, Response.Listener<T> listener,
      Response.ErrorListener errorListener, Gson gson) {
    super(method, url, errorListener);
    this.type = type;
    this.listener = listener;
    this.gson = gson == null ? new Gson() : gson;
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    try {
      String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      T result = gson.fromJson(json, type);
      return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JsonSyntaxException e) {
      return Response.error(new ParseError(e));
    }
  }

  @Override
  protected void deliverResponse(T response) {
    listener.onResponse(response);
  }
}
