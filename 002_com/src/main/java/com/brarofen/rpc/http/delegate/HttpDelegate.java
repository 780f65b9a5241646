package com.brarofen.rpc.http.delegate;

import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.HttpRequestBuilder;

import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Pairs a request builder with the processor that turns its reply into the result.
 */
public class HttpDelegate<B extends HttpRequestBuilder, V> implements ApiDelegate<V, ExecutionException> {

  private final B requestBuilder;
  private final Processor<HttpResponse, V, ExecutionException> processor;

  public HttpDelegate(B requestBuilder, Processor<HttpResponse, V, ExecutionException> processor) {
    this.requestBuilder = requestBuilder;
    this.processor = processor;
  }

  public B getRequestBuilder() {
    return requestBuilder;
  }

  @Override
  public HttpUriRequest getHttpRequest() {
    return requestBuilder.build();
  }

  @Override
  public V processResponse(HttpResponse response) throws ExecutionException {
    return processor.process(response);
  }
}
