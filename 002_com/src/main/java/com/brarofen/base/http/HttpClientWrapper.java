package com.brarofen.base.http;

import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** Readies an HttpClient for the SDK's calls: bounded connect and read timeouts. */
public class HttpClientWrapper {

  private static final int TIMEOUT_MS = 20000;

  private HttpClientWrapper() {
  }

  public static HttpClient newInstance(HttpClient client) {
    HttpParams params = client.getParams();
    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
    HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
    return client;
  }
}
