package com.brarofen.rpc.http.delegate;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 用于委托网络或IO操作
 * @param <T> HTTP请求对应的返回值类型
 * @param <E> 处理返回值可能抛出的异常类型
 */
public interface ApiDelegate<T, E extends Exception> {
    /**
     * @return 返回一个HttpUriRequest的HTTP请求，用于网络请求
     */
    public HttpUriRequest getHttpRequest();

    /**
     *
     * @param response 请求返回的HTTPResponse
     * @return 自定义的返回结果
     */
    public T processResponse(HttpResponse response) throws E;
}
