/*
 * GET request for the friend invitations that are available, paged through BasePaginationBuilder,
 * which always sends start and length.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

public class GetInvitationsRequestBuilder extends BasePaginationBuilder {
  private static final String URL = "https://game-sdk.example/api/v1/game/invitation/friend/availables";

  public GetInvitationsRequestBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.GET);
  }

  @Override
  protected String getUrl() {
    return URL;
  }
}
