/*
 * Checks that an Apache HttpResponse has status 200 and returns null. Any other status throws an
 * ExecutionException that wraps an HttpException carrying the status code and status line text.
 */
package com.brarofen.rpc.http.processor;

import com.brarofen.rpc.http.exception.HttpException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;

public class EmptyResponseProcessor implements Processor<HttpResponse, Void, ExecutionException> {
  @Override
  public Void process(HttpResponse response) throws ExecutionException {
    try {
      int code = response.getStatusLine().getStatusCode();
      switch (code) {
        case 200:
          break;
        default:
          throw new ExecutionException(new HttpException(code, response.getStatusLine()
              .toString()));
      }
    } finally {
      // This runs on both the success path and the throwing path, so any response entity is always
      // consumed. An IOException while consuming is only printed and never replaces the status
      // exception.
      try {
        if (response.getEntity() != null) {
          response.getEntity().consumeContent();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
