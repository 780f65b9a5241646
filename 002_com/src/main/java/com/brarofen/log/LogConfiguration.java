package com.brarofen.log;

import android.content.Context;

import java.util.Map;

import com.brarofen.logv3.LogSender;

/**
 * The configuration of LogSDK.
 *
 */
public interface LogConfiguration {

    /**
     * Build the header parameters of request.
     */
    public Map<String, String> buildHeaderParams(Context c);

    /**
     * Build the stable part of common parameter.
     */
    public Map<String, String> buildStableCommonParams(Context c);

    /**
     * Build the volatile parameter.
     */
    public Map<String, String> buildVolatileCommonParams(Context c);

    /**
     * Get the name of log profile.
     *
     */
    public String getProfileName();

    /**
     * Get the version of key.
     *
     */
    public String getKeyVersion();

    /**
     * Get the send policy model for mobile.
     *
     */
    public LogSender.SenderPolicyModel getMobileSendPolicy();

    /**
     * Get the send policy model for wifi.
     *
     */
    public LogSender.SenderPolicyModel getWifiSendPolicy();

}
