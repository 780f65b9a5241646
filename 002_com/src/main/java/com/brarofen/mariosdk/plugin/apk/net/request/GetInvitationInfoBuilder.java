/*
 * Builds a GET request for a single invitation's details. The request data is supplied as a
 * RequestInvitationModel, which getRequestModel hands to the base instead of params added in
 * setContentParams.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.model.BasicRequestModel;
import com.brarofen.mariosdk.plugin.apk.model.RequestInvitationModel;
import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

public class GetInvitationInfoBuilder extends MarioHttpRequestBuilder {

  private static final String URL = "https://game-sdk.example/api/v1/game/invitation/get";
  private RequestInvitationModel invitationModel;

  public GetInvitationInfoBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.GET);
  }

  @Override
  protected String getUrl() {
    return URL;
  }

  public GetInvitationInfoBuilder setInvitationModel(RequestInvitationModel invitationModel) {
    this.invitationModel = invitationModel;
    return this;
  }

  @Override
  protected BasicRequestModel getRequestModel() {
    // This is null until setInvitationModel is called; the model passed in is returned as is.
    return invitationModel;
  }
}
