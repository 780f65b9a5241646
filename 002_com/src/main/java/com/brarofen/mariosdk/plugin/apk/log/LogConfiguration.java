/*
 * Supplies the identity, product, source and host values that the base log configuration asks for,
 * and assembles them into one CommonPackage. buildCommonPackageStableParams fills four
 * sub-packages in turn (id, client, time and host), each from its own builder, and attaches each
 * one to the common builder before building it. Telephone, email and launch source are returned as
 * null. The first source is a fixed literal, and the profile name is the app id of the current
 * config.
 */
package com.brarofen.mariosdk.plugin.apk.log;

import android.content.Context;
import android.content.Intent;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.model.packages.ClientPackage;
import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.HostPackage;
import com.brarofen.logv3.model.packages.IdPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.TimePackage;
import com.brarofen.logv3.toolkit.BaseLogConfiguration;
import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.ExternUtil;
import com.brarofen.udid.UDIDUtil;

public class LogConfiguration extends BaseLogConfiguration {

  @Override
  protected String getUDID() {
    return UDIDUtil.getUDID(GlobalConfig.getAppContext());
  }

  @Override
  protected ClientPackage.Product getProduct() {
    return ClientPackage.Product.GAME_SDK;
  }

  @Override
  protected String getFirstSource() {
    return "default";
  }

  @Override
  protected String getLastSource() {
    return MarioAppsPreferences.getApkChannel();
  }

  @Override
  protected String getUID() {
    return ExternUtil.getWDJUid();
  }

  @Override
  protected String getTelephone() {
    return null;
  }

  @Override
  protected String getEmail() {
    return null;
  }

  @Override
  public String getProfileName() {
    return LocalStorage.getCurrentConfig().getAppId();
  }

  @Override
  public CommonPackage buildCommonPackageStableParams(Context context) {
    CommonPackage.Builder commonPackageBuilder = new CommonPackage.Builder();

    IdPackage.Builder idBuilder = new IdPackage.Builder();
    // the UDID doubles as the identity
    idBuilder.udid(getUDID()).identity(idBuilder.udid);
    commonPackageBuilder.id_package(idBuilder.build());

    ClientPackage.Builder clientBuilder = new ClientPackage.Builder();
    // The platform is tablet or phone according to the device check. The language is always
    // simplified Chinese, while locale carries the device's actual locale string.
    clientBuilder.product(getProduct())
                 .platform(SystemUtil.isDeviceTablet(context) ?
                         ClientPackage.Platform.ANDROID_TABLET :
                         ClientPackage.Platform.ANDROID_PHONE)
                 .first_source(getFirstSource())
                 .last_source(getLastSource())
                 .locale(SystemUtil.getLocale(context).toString())
                 .language(ClientPackage.Language.SIMPLE_CHINESE)
                 .version_name(SDKUtils.getSDKVersion())
                 .version_code(SDKUtils.getSdkVersionCode());
    commonPackageBuilder.client_package(clientBuilder.build());

    TimePackage.Builder timeBuilder = new TimePackage.Builder();
    // Both time fields are sent as zero in these stable params.
    timeBuilder.local_elapsed_time(0L).local_timestamp(0L);
    commonPackageBuilder.time_package(timeBuilder.build());

    HostPackage.Builder hostPackage = new HostPackage.Builder();
    // The game version code comes as a string. Any parse failure, such as null, non-numeric text
    // or a value outside int range, falls back to 0 instead of failing the whole package.
    try {
      hostPackage.host_version_code(Integer.parseInt(SDKUtils.getGameVersionCode()));
    } catch (Exception e) {
      hostPackage.host_version_code(0);
    }
    hostPackage.package_name(SDKUtils.getGamePackageName());
    // appkeyid is sent as the string form of the app key.
    hostPackage.appkeyid(String.valueOf(SDKUtils.getAppKey()));
    hostPackage.host_version_name(SDKUtils.getGameVersionName());
    commonPackageBuilder.host_package(hostPackage.build());

    return commonPackageBuilder.build();
  }

  @Override
  public LaunchSourcePackage getLaunchSource(Intent intent) {
    return null;
  }
}
