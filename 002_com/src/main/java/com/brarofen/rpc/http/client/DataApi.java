/*
 * Declares a network service that is started and shut down around its use. execute runs an
 * ApiDelegate synchronously and declares failures as ExecutionException, while both executeAsync
 * forms return a Future and report to a Callback typed on ExecutionException, one also taking a
 * Handler.
 */
package com.brarofen.rpc.http.client;

import android.os.Handler;

import com.brarofen.rpc.http.callback.Callback;
import com.brarofen.rpc.http.delegate.ApiDelegate;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.HttpHost;

public interface DataApi {
    // 启动网络服务
    public void start();

    // 设置代理服务器
    public void setProxyHttpHost(HttpHost proxyHttpHost);

    // 用于执行同步任务
    public <T, E extends Exception> T execute(
            ApiDelegate<T, E> apiDelegate) throws ExecutionException;

    // 非阻塞异步执行网络操作
    public <T, E extends Exception> Future<T> executeAsync(
            ApiDelegate<T, E> delegate, Callback<T, ExecutionException> callback);

    // 非阻塞异步执行网络操作，附带Handler
    public <T, E extends Exception> Future<T> executeAsync(
            ApiDelegate<T, E> delegate, Callback<T, ExecutionException> callback, Handler handler);

    // 关闭网络服务
    public void shutdown();

}
