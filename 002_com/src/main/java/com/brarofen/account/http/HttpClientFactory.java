package com.brarofen.account.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** Makes the HTTP clients of the account module, with the given timeouts in milliseconds. */
public class HttpClientFactory {
  private HttpClientFactory() {}

  public static HttpClient newInstance(int socketTimeout, int connTimeout) {
    HttpParams params = new BasicHttpParams();
    HttpConnectionParams.setSoTimeout(params, socketTimeout);
    HttpConnectionParams.setConnectionTimeout(params, connTimeout);
    return new DefaultHttpClient(params);
  }
}
