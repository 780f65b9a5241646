package com.brarofen.rpc.http.delegate;

import com.brarofen.rpc.http.exception.HttpException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.HttpRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Asks for a gzip reply, unzips the body (when the server zipped it) to a UTF-8 string and hands
 * it to the string processor. A status other than 200 fails with an HttpException.
 */
public class GZipHttpDelegate<B extends HttpRequestBuilder, V> extends HttpDelegate<B, V> {

  public GZipHttpDelegate(B requestBuilder, final Processor<String, V, ? extends Exception> processor) {
    super(requestBuilder, new Processor<HttpResponse, V, ExecutionException>() {
      @Override
      public V process(HttpResponse response) throws ExecutionException {
        String body = readBody(response);
        try {
          return processor.process(body);
        } catch (Exception e) {
          throw new ExecutionException(e);
        }
      }
    });
  }

  @Override
  public HttpUriRequest getHttpRequest() {
    HttpUriRequest request = super.getHttpRequest();
    request.addHeader("Accept-Encoding", "gzip");
    return request;
  }

  private static String readBody(HttpResponse response) throws ExecutionException {
    int code = response.getStatusLine().getStatusCode();
    HttpEntity entity = response.getEntity();
    try {
      if (code != 200) {
        throw new ExecutionException(new HttpException(code, response.getStatusLine().toString()));
      }
      if (entity == null) {
        return null;
      }
      InputStream in = entity.getContent();
      Header encoding = entity.getContentEncoding();
      if (encoding == null) {
        encoding = response.getFirstHeader("Content-Encoding");
      }
      if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
        in = new GZIPInputStream(in);
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
      }
      in.close();
      return new String(out.toByteArray(), "UTF-8");
    } catch (IOException e) {
      throw new ExecutionException(e);
    } finally {
      if (entity != null) {
        try {
          entity.consumeContent();
        } catch (IOException e) {
          // already read or closed
        }
      }
    }
  }
}
