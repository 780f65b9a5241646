/*
 * Builds signed requests whose parameters are a content JSON string and a sign over it. When a
 * subclass returns a model from getRequestModel, content is that model serialized with Gson.
 * Otherwise content comes from setContentParams, which fills SDK version, app key, game version
 * code and name, udid and sdkBaseVersion. setParams and getRequestParams both derive sign from
 * that same content string and the security key.
 */
package com.brarofen.mariosdk.plugin.apk.net.base.request;

import com.google.gson.Gson;
import com.brarofen.mariosdk.plugin.apk.utils.MD5Utils;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class MarioHttpRequestBuilder extends BaseHttpRequestBuilder {
  
  private static final String CONTENT = "content";
  private static final String SIGN = "sign";
  private static final String APP_KEY = "appkey";
  private static final String UDID = "udid";
  private static final String GAME_VERSION_CODE = "gameVersionCode";
  private static final String SDK_VERSION = "sdkVersion";
  private static final String GAME_VERSION_NAME= "gameVersionName";
  private static final String AUTO_UPGRADE_JAR_VERSION = "sdkBaseVersion";

  private final Gson gson = new Gson();

  protected MarioHttpRequestBuilder() {
    super();

    setAttachDefaultCookie(true);
  }

  /**
   * 补足默认参数
   */
  protected void setContentParams(Map<String, Object> params) {
    // A negative app key stops the build with IllegalStateException. Subclasses that override
    // setContentParams should call it to keep both this check and the default fields.
    if (SDKUtils.getAppKey() < 0){
      throw new IllegalStateException("must set appkey!");
    }
      
    params.put(SDK_VERSION, SDKUtils.getSDKVersion());
    params.put(APP_KEY, SDKUtils.getAppKey());
    params.put(GAME_VERSION_CODE, SDKUtils.getGameVersionCode());
    params.put(GAME_VERSION_NAME, SDKUtils.getGameVersionName());
    params.put(UDID, SDKUtils.getUdid());
    params.put(AUTO_UPGRADE_JAR_VERSION, SDKUtils.getAutoUpgradeJarVersion());
  }
  
  @Override
  protected final void setParams(Params params) {
    super.setParams(params);

    final String contentParam = getContentParam();
    params.put(CONTENT, contentParam);
    params.put(SIGN, MD5Utils.sign(contentParam, SDKUtils.getSecurityKey()));
  }

  private String getContentParam() {
    String contentParam;
    // getRequestModel is called again in the else branch, so it must return the same model on each
    // call for content to match it.
    if (getRequestModel() == null) {
      final Map<String, Object> newHashMap = new HashMap<String, Object>();
      setContentParams(newHashMap);
      final JSONObject jsonObject = new JSONObject(newHashMap);
      contentParam = jsonObject.toString();
    } else {
      contentParam = gson.toJson(getRequestModel());
    }
    return contentParam;
  }

  @Override
  public Map<String, Object> getRequestParams() {
    final Map<String, Object> newHashMap = new HashMap<String, Object>();
    final String contentParam = getContentParam();
    newHashMap.put(CONTENT, contentParam);
    newHashMap.put(SIGN, MD5Utils.sign(contentParam, SDKUtils.getSecurityKey()));
    return new HashMap<String, Object>(newHashMap);
  }
}
