/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as UTF-8 text. post
 * sends the parameters as a form-encoded body, and get appends them to the URL as a query string.
 * Both build that string with encode and pass the connection to read, which rejects any status but
 * 200 and drains the body before the connection is disconnected. getHttpClient separately keeps
 * one lazily built Apache client in a static field.
 */
package com.brarofen.oakenshield.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;

/**
 * The pay SDK's HTTP calls: a form POST or a GET, answering the body text.
 */
public class HttpUtil {

  /**
   * In milliseconds, applied separately to connecting and to reading in post and get.
   */
  private static final int TIMEOUT = 15000;

  private static HttpClient httpClient;

  /**
   * One Apache HttpClient shared by its callers' threads (Volley's HttpClientStack).
   */
  public static synchronized HttpClient getHttpClient() {
    // The client is built once under the class lock. The empty params leave TIMEOUT unapplied to
    // it.
    if (httpClient == null) {
      BasicHttpParams params = new BasicHttpParams();
      SchemeRegistry registry = new SchemeRegistry();
      registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
      httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }
    return httpClient;
  }

  public static String post(String url, Map<String, String> params) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      connection.setConnectTimeout(TIMEOUT);
      connection.setReadTimeout(TIMEOUT);
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      OutputStream out = connection.getOutputStream();
      try {
        // With a null or empty map the body is empty.
        out.write(encode(params).getBytes("UTF-8"));
      } finally {
        out.close();
      }
      return read(connection);
    } finally {
      connection.disconnect();
    }
  }

  public static String get(String url, Map<String, String> params) throws IOException {
    String query = encode(params);
    HttpURLConnection connection = (HttpURLConnection) new URL(
        query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query).openConnection();
    try {
      connection.setConnectTimeout(TIMEOUT);
      connection.setReadTimeout(TIMEOUT);
      return read(connection);
    } finally {
      connection.disconnect();
    }
  }

  private static String encode(Map<String, String> params) throws IOException {
    StringBuilder sb = new StringBuilder();
    if (params != null) {
      for (Map.Entry<String, String> e : params.entrySet()) {
        // Entries with null values are dropped, so {a="x y", b=null} encodes to "a=x+y". Pair
        // order follows the map's iteration order.
        if (e.getValue() == null) {
          continue;
        }
        if (sb.length() > 0) {
          sb.append('&');
        }
        sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
      }
    }
    return sb.toString();
  }

  private static String read(HttpURLConnection connection) throws IOException {
    int code = connection.getResponseCode();
    // Any other code, including other 2xx codes, ends in an IOException naming it, such as "HTTP
    // 404".
    if (code != HttpURLConnection.HTTP_OK) {
      throw new IOException("HTTP " + code);
    }
    InputStream in = connection.getInputStream();
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      // read returns -1 at end of stream, which ends the loop.
      while ((n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
      }
      return out.toString("UTF-8");
    } finally {
      in.close();
    }
  }
}
