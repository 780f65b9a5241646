/*
 * Assembles the parts of a log record's common header (device, identity, client, network, account,
 * time and launch source) plus the send policies for a LogConfiguration, leaving product, source,
 * identity and account strings to subclasses. buildCommonPackageStableParams makes a base package
 * with identity and client parts and zeroed times. updateLaunchSource and
 * buildCommonParamsVolatileParams each seed a CommonPackage.Builder with a given package,
 * overwrite some fields and build a new package. The volatile step fills current times, network
 * and account, and rebuilds identity and client parts only if the given package lacks them.
 */
package com.brarofen.logv3.toolkit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.brarofen.base.storage.StorageManager;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.base.utils.LauncherUtil;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.LogReporter;
import com.brarofen.logv3.LogSender;
import com.brarofen.logv3.model.packages.AccountPackage;
import com.brarofen.logv3.model.packages.ClientPackage;
import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.DevicePackage;
import com.brarofen.logv3.model.packages.IdPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.NetworkPackage;
import com.brarofen.logv3.model.packages.TimePackage;

import java.util.List;

public abstract class BaseLogConfiguration implements LogConfiguration {


  @Override
  public String getLogVersion() {
    return "2";
  }

  @Override
  public String getKeyVersion() {
    return "2";
  }

  @Override
  public DevicePackage buildDevicePackage(Context context) {
    // Reads hardware and OS values at call time; rom_version takes Build.VERSION.CODENAME and
    // rom_name takes Build.DISPLAY, while identifiers such as IMEI, IMSI, MAC and Android ID come
    // from SystemUtil.
    DevicePackage.Builder devicePackageBuilder = new DevicePackage.Builder()
        .os("android")
        .os_version(Build.VERSION.RELEASE)
        .sdk_int(Build.VERSION.SDK_INT)
        .model(Build.MODEL)
        .brand(Build.BRAND)
        .rom_version(Build.VERSION.CODENAME)
        .rom_name(Build.DISPLAY)
        .launcher_name(LauncherUtil.getDefaultLauncher(context))
        .cpu(SystemUtil.getCPU())
        .screen(SystemUtil.getScreenResolution(context))
        .mac(SystemUtil.getMacAddress(context))
        .imei(SystemUtil.getImei(context))
        .imsi(SystemUtil.getImsi(context))
        .android_id(SystemUtil.getAndroidId(context))
        .memory_size(SystemUtil.getTotalInternalMemorySize());

    StorageManager storageManager = StorageManager.getInstance();
    // Only the first two external storage paths are measured: a null or empty list leaves both
    // sizes unset, one path sets only sdcard1_size, and with three paths the third is ignored.
    List<String> sdPaths = storageManager.getExternalStorageDirectories();
    if (sdPaths != null) {
      if (!sdPaths.isEmpty()) {
        devicePackageBuilder.sdcard1_size(FileUtil.getAllBytes(sdPaths.get(0)));
      }
      if (sdPaths.size() > 1) {
        devicePackageBuilder.sdcard2_size(FileUtil.getAllBytes(sdPaths.get(1)));
      }
    }
    return devicePackageBuilder.build();
  }

  @Override
  public CommonPackage buildCommonPackageStableParams(Context context) {
    CommonPackage.Builder commonPackageBuilder = new CommonPackage.Builder().id_package(buildIdPackage())
        .client_package(buildClientPackage(context));
    // Times are zero here so the stable package has a time part; buildCommonParamsVolatileParams
    // replaces it with real clock readings.
    commonPackageBuilder.time_package(new TimePackage.Builder()
        .local_elapsed_time(0L)
        .local_timestamp(0L)
        .build());
    return commonPackageBuilder.build();
  }

  @Override
  public CommonPackage updateLaunchSource(
      LaunchSourcePackage launchSourcePackage,
      CommonPackage stableCommonPackage) {
    // The builder starts from the stable package, so every field except the launch source keeps
    // its value.
    CommonPackage.Builder commonPackageBuilder = new CommonPackage.Builder(stableCommonPackage);
    commonPackageBuilder.launch_source_package(launchSourcePackage);
    return commonPackageBuilder.build();
  }

  @Override
  public CommonPackage buildCommonParamsVolatileParams(Context context,
                                                       CommonPackage stableCommonPackage) {
    CommonPackage.Builder commonPackageBuilder = new CommonPackage.Builder(stableCommonPackage);

    // Both clocks are read on each call: elapsedRealtime counts milliseconds since boot, while
    // currentTimeMillis is wall-clock time and can jump if the user changes it.
    commonPackageBuilder.time_package(new TimePackage.Builder()
        .local_elapsed_time(SystemClock.elapsedRealtime())
        .local_timestamp(System.currentTimeMillis())
        .build());
    // Type and subtype come from the helper below, then the carrier name is added before the
    // network part is built.
    NetworkPackage.Builder networkBuilder = getCurrentMuceNetworkType(context);
    networkBuilder.isp(NetworkUtil.getISP(context));
    commonPackageBuilder.network_package(networkBuilder.build());
    commonPackageBuilder.account_package(new AccountPackage.Builder()
        .uid(getUID())
        .telephone(getTelephone())
        .email(getEmail())
        .build());

    // Fallback for a stable package built without identity or client parts, so the result always
    // carries both.
    if (commonPackageBuilder.id_package == null) {
      commonPackageBuilder.id_package(buildIdPackage());
    }
    if (commonPackageBuilder.client_package == null) {
      commonPackageBuilder.client_package(buildClientPackage(context));
    }

    return commonPackageBuilder.build();
  }

  @Override
  public LogReporter.Observer getLogReporterObserver() {
    // No observer by default; subclasses may override to receive reporter events.
    return null;
  }

  @Override
  public LogSender.SenderPolicyModel getWifiSendPolicy() {
    // Wi-Fi sends in real time with no interval, whereas mobile data is scheduled every
    // getMobileSendDuration() milliseconds.
    return new LogSender.SenderPolicyModel(LogSender.TimePolicy.REAL_TIME, 0L);
  }

  @Override
  public LogSender.SenderPolicyModel getMobileSendPolicy() {
    return new LogSender.SenderPolicyModel(LogSender.TimePolicy.SCHEDULE, getMobileSendDuration());
  }

  protected abstract ClientPackage.Product getProduct();

  protected abstract String getFirstSource();

  protected abstract String getLastSource();

  protected abstract String getUDID();

  protected abstract String getUID();

  protected abstract String getTelephone();

  protected abstract String getEmail();

  private IdPackage buildIdPackage() {
    final IdPackage.Builder idBuilder = new IdPackage.Builder()
        .udid(getUDID());

    // identity reads back the builder's udid field just set, so both hold the same value from
    // getUDID().
    idBuilder.identity(idBuilder.udid);
    return idBuilder.build();
  }

  private ClientPackage buildClientPackage(Context context) {
    final ClientPackage.Builder clientBuilder = new ClientPackage.Builder()
        .product(getProduct())
        .platform(SystemUtil.isDeviceTablet(context) ?
            ClientPackage.Platform.ANDROID_TABLET : ClientPackage.Platform.ANDROID_PHONE)
        .first_source(getFirstSource())
        .last_source(getLastSource())
        .locale(SystemUtil.getLocale(context).toString())
        .language(ClientPackage.Language.SIMPLE_CHINESE)
        .version_name(SystemUtil.getVersionName(context))
        .version_code(SystemUtil.getVersionCode(context));

    return clientBuilder.build();
  }

  /**
   * 1000 × 60 × 60 = 3,600,000 ms, one hour between scheduled sends on mobile data.
   */
  private static final long MOBILE_SEND_DURATION = 1000L * 60L * 60L;

  /**
   * Subclasses can override this to change the mobile interval without redefining
   * getMobileSendPolicy.
   */
  protected long getMobileSendDuration() {
    return MOBILE_SEND_DURATION;
  }

  private static NetworkPackage.Builder getCurrentMuceNetworkType(Context context) {
    NetworkPackage.Builder builder = new NetworkPackage.Builder();
    // result[0] is matched against ConnectivityManager connection types and result[1] against
    // TelephonyManager subtypes; both indexes are read, so the array needs at least two entries.
    int[] result = NetworkUtil.getNetworkTypeInfo(context);

    //Type
    switch (result[0]) {
      case ConnectivityManager.TYPE_WIFI:
        builder.type(NetworkPackage.Type.WIFI);
        break;

      case ConnectivityManager.TYPE_MOBILE:
        builder.type(NetworkPackage.Type.MOBILE);
        break;

      // unknown network
      case -1:
        builder.type(NetworkPackage.Type.UNKNOWN_TYPE);
        break;

      default:
        builder.type(NetworkPackage.Type.UNKNOWN_TYPE);
        break;
    }

    //SubType
    switch (result[1]) {
      case TelephonyManager.NETWORK_TYPE_CDMA:
        return builder.sub_type(NetworkPackage.Subtype.CDMA);

      case TelephonyManager.NETWORK_TYPE_EDGE:
        return builder.sub_type(NetworkPackage.Subtype.EDGE);

      case TelephonyManager.NETWORK_TYPE_EVDO_0:
        return builder.sub_type(NetworkPackage.Subtype.EVDO_0);

      case TelephonyManager.NETWORK_TYPE_EVDO_A:
        return builder.sub_type(NetworkPackage.Subtype.EVDO_A);

      case TelephonyManager.NETWORK_TYPE_GPRS:
        return builder.sub_type(NetworkPackage.Subtype.GPRS);

      case TelephonyManager.NETWORK_TYPE_HSDPA:
        return builder.sub_type(NetworkPackage.Subtype.HSDPA);

      case TelephonyManager.NETWORK_TYPE_HSPA:
        return builder.sub_type(NetworkPackage.Subtype.HSPA);

      case TelephonyManager.NETWORK_TYPE_HSUPA:
        return builder.sub_type(NetworkPackage.Subtype.HSUPA);

      case TelephonyManager.NETWORK_TYPE_UMTS:
        return builder.sub_type(NetworkPackage.Subtype.UMTS);

      case TelephonyManager.NETWORK_TYPE_1xRTT:
        return builder.sub_type(NetworkPackage.Subtype.CDMA_1xRTT);

      case TelephonyManager.NETWORK_TYPE_IDEN:
        return builder.sub_type(NetworkPackage.Subtype.IDEN);

      case TelephonyManager.NETWORK_TYPE_EVDO_B:
        return builder.sub_type(NetworkPackage.Subtype.EVDO_B);

      case TelephonyManager.NETWORK_TYPE_LTE:
        return builder.sub_type(NetworkPackage.Subtype.LTE);

      case TelephonyManager.NETWORK_TYPE_EHRPD:
        return builder.sub_type(NetworkPackage.Subtype.EHRPD);

      case TelephonyManager.NETWORK_TYPE_HSPAP:
        return builder.sub_type(NetworkPackage.Subtype.HSPAP);

      default:
        return builder.sub_type(NetworkPackage.Subtype.UNKNOWN);
    }
  }

}
