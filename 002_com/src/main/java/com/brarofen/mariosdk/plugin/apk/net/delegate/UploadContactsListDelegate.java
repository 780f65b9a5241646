/*
 * Sends the contacts-list upload request and reduces the response body to a Boolean instead of a
 * model. The result is true only when the body parses as a JSON object whose integer "error" field
 * equals SUCCESS_RETURN.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.net.request.UploadContactsListRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadContactsListDelegate extends GZipHttpDelegate<UploadContactsListRequestBuilder, Boolean> {

  private static final int SUCCESS_RETURN = 0;

  public UploadContactsListDelegate() {
    super(new UploadContactsListRequestBuilder(), new ReturnStatusProcesser() {});
  }

  private static class ReturnStatusProcesser implements
      Processor<String, Boolean, Exception> {

    @Override
    public Boolean process(String input) {
      boolean result = false;
      // A null or empty body returns false without any parsing.
      if (TextUtils.isEmpty(input)) {
        return result;
      }
      try {
        JSONObject json = new JSONObject(input);
        // A missing or non-integer "error" field, or a body that is not JSON, throws
        // JSONException; the catch below prints it and the result stays false. For example,
        // {"error":0} gives true and {"error":3} gives false.
        int error = json.getInt("error");
        result = error == SUCCESS_RETURN;
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return result;
    }
  }

}
