package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.RawProcessor;

import java.util.Map;

/**
 * Uploads the installed packages (JSON) and returns the server's reply as it came.
 */
public class GetUpgradableAppsDelegate extends GZipHttpDelegate<GetUpgradableAppsDelegate.Builder, String> {

  public GetUpgradableAppsDelegate() {
    super(new Builder(), new RawProcessor<String>());
  }

  public static class Builder extends MarioHttpRequestBuilder {
    private static final String URL = "https://games-api.example/api/v1/game/apps/upgradable";
    private static final String DATA = "data";
    private String data;

    public Builder() {
      setMethod(Method.POST);
    }

    public Builder setData(String data) {
      this.data = data;
      return this;
    }

    @Override
    protected String getUrl() {
      return URL;
    }

    @Override
    protected void setContentParams(Map<String, Object> params) {
      super.setContentParams(params);
      params.put(DATA, data);
    }
  }
}
