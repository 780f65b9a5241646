package com.brarofen.rpc.http.client;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.rpc.http.callback.Callback;
import com.brarofen.rpc.http.delegate.ApiDelegate;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * DataApi on Apache HttpClient: runs a delegate's request and hands its reply to the delegate.
 * Async calls run on a small pool; their callback runs on the given handler (the main thread by
 * default).
 */
public class DefaultDataApi implements DataApi {

  private static final int TIMEOUT_MS = 20 * 1000;
  private static final int THREADS = 4;

  private HttpClient httpClient;
  private ExecutorService executor;

  @Override
  public synchronized void start() {
    if (httpClient != null) {
      return;
    }
    HttpParams params = new BasicHttpParams();
    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setContentCharset(params, "UTF-8");
    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
    HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
    SchemeRegistry registry = new SchemeRegistry();
    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    executor = Executors.newFixedThreadPool(THREADS);
  }

  @Override
  public synchronized void setProxyHttpHost(HttpHost proxyHttpHost) {
    start();
    httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHttpHost);
  }

  @Override
  public <T, E extends Exception> T execute(ApiDelegate<T, E> apiDelegate) throws ExecutionException {
    HttpClient client;
    synchronized (this) {
      start();
      client = httpClient;
    }
    try {
      HttpResponse response = client.execute(apiDelegate.getHttpRequest());
      return apiDelegate.processResponse(response);
    } catch (Exception e) {
      throw e instanceof ExecutionException ? (ExecutionException) e : new ExecutionException(e);
    }
  }

  @Override
  public <T, E extends Exception> Future<T> executeAsync(ApiDelegate<T, E> delegate,
      Callback<T, ExecutionException> callback) {
    return executeAsync(delegate, callback, new Handler(Looper.getMainLooper()));
  }

  @Override
  public <T, E extends Exception> Future<T> executeAsync(final ApiDelegate<T, E> delegate,
      final Callback<T, ExecutionException> callback, final Handler handler) {
    ExecutorService pool;
    synchronized (this) {
      start();
      pool = executor;
    }
    return pool.submit(new Callable<T>() {
      @Override
      public T call() throws Exception {
        try {
          final T result = execute(delegate);
          deliver(handler, callback == null ? null : new Runnable() {
            @Override
            public void run() {
              callback.onSuccess(result);
            }
          });
          return result;
        } catch (final ExecutionException e) {
          deliver(handler, callback == null ? null : new Runnable() {
            @Override
            public void run() {
              callback.onError(e);
            }
          });
          throw e;
        }
      }
    });
  }

  private static void deliver(Handler handler, Runnable runnable) {
    if (runnable == null) {
      return;
    }
    if (handler == null) {
      runnable.run();
    } else {
      handler.post(runnable);
    }
  }

  @Override
  public synchronized void shutdown() {
    if (httpClient != null) {
      httpClient.getConnectionManager().shutdown();
      executor.shutdown();
      httpClient = null;
      executor = null;
    }
  }
}
