/*
 * Builds a GET request to the fixed URL from getUrl, with no parameters beyond those the base
 * class adds in setContentParams.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;

import java.util.Map;

public class UpgradeRequestBuilder extends MarioHttpRequestBuilder {

    private static final String URL = "https://games-api.example/api/v1/sdk/upgrade/url/get";

    public UpgradeRequestBuilder() {
        setMethod(Method.GET);
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    @Override
    protected void setContentParams(Map<String, Object> params) {
        super.setContentParams(params);
    }


}
