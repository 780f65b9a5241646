package com.brarofen.logv3;

import android.content.Context;
import android.content.Intent;

import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.DevicePackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;

/**
 * The configuration of LogSDK.
 */
public interface LogConfiguration {

  /**
   * Build the device package.
   */
  public DevicePackage buildDevicePackage(Context context);

  /**
   * Build common package stable parameter.
   */
  public CommonPackage buildCommonPackageStableParams(Context context);

  /**
   * Build the common package volatile parameter.
   *
   * @param commonPackage we can modify it.
   */
  public CommonPackage buildCommonParamsVolatileParams(Context context,
      CommonPackage commonPackage);

  /**
   * Get the name of log profile.
   */
  public String getProfileName();

  /**
   * Get the version of key.
   */
  public String getKeyVersion();

  /**
   * Get the send policy model for mobile.
   */
  public LogSender.SenderPolicyModel getMobileSendPolicy();

  /**
   * Get the send policy model for wifi.
   */
  public LogSender.SenderPolicyModel getWifiSendPolicy();

  /**
   * Get the version of the log format.
   */
  public String getLogVersion();

  /**
   * Build the stable common package with the given launch source.
   */
  public CommonPackage updateLaunchSource(LaunchSourcePackage launchSourcePackage,
      CommonPackage stableCommonPackage);

  /**
   * Get the observer told of each reported event, or null.
   */
  public LogReporter.Observer getLogReporterObserver();

  /**
   * Get the launch source an intent names, or null.
   */
  public LaunchSourcePackage getLaunchSource(Intent intent);
}
