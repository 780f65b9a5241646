/*
 * Builds a GET request to the game-profile endpoint. Its parameters come from a
 * GameProfileRequestModel returned by getRequestModel, not from setContentParams.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.model.BasicRequestModel;
import com.brarofen.mariosdk.plugin.apk.model.GameProfileRequestModel;
import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

public class GetGameProfileRequestBuilder extends MarioHttpRequestBuilder {

  private static final String URL = "https://game-sdk.example/api/v1/game/profile";
  private GameProfileRequestModel gameProfileRequestModel;

  public GetGameProfileRequestBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.GET);
  }

  public GetGameProfileRequestBuilder setGameProfileRequestModel(GameProfileRequestModel gameProfileRequestModel) {
    this.gameProfileRequestModel = gameProfileRequestModel;
    return this;
  }

  /**
   * Returns null when setGameProfileRequestModel was never called; otherwise it returns the exact
   * model the caller passed in.
   */
  protected BasicRequestModel getRequestModel() {
    return gameProfileRequestModel;
  }

  @Override
  protected String getUrl() {
    return URL;
  }
}
