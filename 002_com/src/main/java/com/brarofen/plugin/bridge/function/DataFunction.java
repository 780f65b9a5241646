/*
 * Runs Apache HttpClient requests, returning either the raw HttpResponse or a value typed by a
 * reflective Type; getHttpStatusCode reads a status code from an ExecutionException.
 */
package com.brarofen.plugin.bridge.function;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public interface DataFunction extends BaseFunction {

  public HttpResponse execute(HttpUriRequest request);

  public <T> T execute(HttpUriRequest request, Type cls);

  public int getHttpStatusCode(ExecutionException exception);
}
