/*
 * Issues GET requests to the SDK server and returns the response body as a string. Each public
 * method builds a StringRequestBuilder for the URL and query parameters and pairs it with a
 * StringProcessor that turns the HTTP response into text. It then runs the StringDelegate through
 * SDKServerHelper's data API, either blocking or with a callback. The signed variants first
 * assemble a JSON content object carrying appkey, udid, uid and sdkBaseVersion. They send it as
 * the content parameter, together with a sign computed from that same string and the security key.
 */
package com.brarofen.mariosdk.plugin.apk.net;

import com.brarofen.account.AccountConfig;
import com.brarofen.mariosdk.plugin.apk.net.base.request.BaseHttpRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.utils.MD5Utils;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.rpc.http.callback.Callback;
import com.brarofen.rpc.http.delegate.HttpDelegate;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
  
  public static void get(String url, HashMap<String,String> params, final Callback<String,ExecutionException> callback){
    StringRequestBuilder requestBuilder = new StringRequestBuilder(url, params);
    Processor<HttpResponse, String, ExecutionException> processor = new StringProcessor();
    HttpDelegate<StringRequestBuilder, String> delegate = new StringDelegate(requestBuilder, processor);
    SDKServerHelper.getDataApi().executeAsync(delegate, callback);
  }
  
  /**
   * Blocks until the request completes. An ExecutionException, such as a non-2xx status raised by
   * StringProcessor, is printed and turned into a null return.
   */
  public static String get(String url, HashMap<String,String> params){
    StringRequestBuilder requestBuilder = new StringRequestBuilder(url, params);
    Processor<HttpResponse, String, ExecutionException> processor = new StringProcessor();
    HttpDelegate<StringRequestBuilder, String> delegate = new StringDelegate(requestBuilder, processor);
    try {
      return SDKServerHelper.getDataApi().execute(delegate);
    } catch (ExecutionException e) {
      e.printStackTrace();
      return null;
    }
  }
  
  /**
   * Caller params are put after the four default fields, so a caller key such as udid overwrites
   * the default value in the signed content.
   */
  public static String getWithMD5(String url, HashMap<String,String> params){
    JSONObject content = new JSONObject();
    try {
      content.put("appkey", SDKUtils.getAppKey());
      content.put("udid", SDKUtils.getUdid());
      content.put("uid", AccountConfig.getWDJUid());
      content.put("sdkBaseVersion", SDKUtils.getAutoUpgradeJarVersion());
      if(params != null){
        for (String key : params.keySet()) {
          content.put(key, params.get(key));
        }
      }
      HashMap<String, String> urlParams = new HashMap<String, String>();
      urlParams.put("content", content.toString());
      // The sign is computed over the same string placed in content, so both parameters describe
      // identical text; content must not change between these two steps.
      String sign = MD5Utils.sign(content.toString(), SDKUtils.getSecurityKey());
      urlParams.put("sign", sign);
      return HttpUtil.get(url, urlParams);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Writes the default fields into the caller's own JSONObject, so the caller sees appkey, udid,
   * uid and sdkBaseVersion added afterwards. Returns null on a JSON error or a failed request.
   */
  public static String getAPI(String url, JSONObject content){
    try {
      content.put("appkey", SDKUtils.getAppKey());
      content.put("udid", SDKUtils.getUdid());
      content.put("uid", AccountConfig.getWDJUid());
      content.put("sdkBaseVersion", SDKUtils.getAutoUpgradeJarVersion());
      HashMap<String, String> urlParams = new HashMap<String, String>();
      urlParams.put("content", content.toString());
      String sign = MD5Utils.sign(content.toString(), SDKUtils.getSecurityKey());
      urlParams.put("sign", sign);
      return HttpUtil.get(url, urlParams);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Signs the same way as getAPI, but the request runs asynchronously and its result or error goes
   * to the given callback. A JSON error is only printed, and no request is sent.
   */
  public static void getAPIAsync(String url, JSONObject content, final Callback<String, ExecutionException> callback) {
    try {
      content.put("appkey", SDKUtils.getAppKey());
      content.put("udid", SDKUtils.getUdid());
      content.put("uid", AccountConfig.getWDJUid());
      content.put("sdkBaseVersion", SDKUtils.getAutoUpgradeJarVersion());
      HashMap<String, String> urlParams = new HashMap<String, String>();
      urlParams.put("content", content.toString());
      String sign = MD5Utils.sign(content.toString(), SDKUtils.getSecurityKey());
      urlParams.put("sign", sign);
      HttpUtil.get(url, urlParams, callback);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private static class StringDelegate extends HttpDelegate<StringRequestBuilder, String> {

    public StringDelegate(StringRequestBuilder requestBuilder,
        Processor<HttpResponse, String, ExecutionException> processor) {
      super(requestBuilder, processor);
    }
    
  }
  
  private static class StringRequestBuilder extends BaseHttpRequestBuilder {
    
    /**
     * http请求的全地址
     */
    public final String url;
    private HashMap<String, String> urlParams;

    /**
     * Every request is a GET that carries the default cookie supplied by BaseHttpRequestBuilder's
     * cookie provider.
     */
    public StringRequestBuilder(String url, HashMap<String, String> urlParams) {
      super();
      
      this.url = url;
      this.urlParams = urlParams;
      this.setMethod(Method.GET);
      
      setAttachDefaultCookie(true);
    }
    
    @Override
    protected String getUrl() {
      return url;
    }
    
    @Override
    protected final void setParams(Params params) {
      super.setParams(params);
      if(urlParams != null){
        for (String urlParamsKey : urlParams.keySet()) {
          params.put(urlParamsKey, urlParams.get(urlParamsKey));
        }
      }
    }
  }
  
  private static class StringProcessor implements Processor<HttpResponse, String, ExecutionException> {
    
    @Override
    public String process(HttpResponse response) throws ExecutionException {
      // Only 2xx statuses yield a body. A 404, for example, becomes an ExecutionException wrapping
      // an IOException with the status in its message.
      int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode < 200 || statusCode >= 300) {
        throw new ExecutionException(new IOException("Unexpected HTTP status " + statusCode));
      }
      HttpEntity entity = response.getEntity();
      try {
        // The body is always decoded as UTF-8. A read failure is rethrown as ExecutionException,
        // so callers handle a single exception type.
        String responseString = EntityUtils.toString(entity, "UTF-8");
        return responseString;
      } catch (IOException e) {
        throw new ExecutionException(e);
      }
    }
    
  }
}
