/*
 * Builds a CT_LOGIN request whose single KEY_CLIENT_INFO parameter holds a serialized ClientInfo
 * describing this device. The info combines the constructor values, an MD5 of the udid as auth
 * code, the fixed listening port, and attributes for SSID, OS release, ROM display string and
 * network type, read from Context and Build. Responses go to the listener through the base class.
 */
package com.brarofen.cloud.command;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.squareup.wire.ByteString;
import com.brarofen.base.utils.MD5Utils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.cloud.CloudClient;
import com.brarofen.cloud.protocol.ClientInfo;
import com.brarofen.cloud.protocol.ClientType;
import com.brarofen.cloud.protocol.CommandRequest;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.cloud.protocol.NameValue;

import java.io.IOException;
import java.util.Arrays;

/**
 * 登陆命令.
 */
public class LoginCommand extends BaseCommand {

  private static final String ATTRIBUTE_ROM = "rom";
  private static final String ATTRIBUTE_NETWORK_TYPE = "network_type";
  private static final String ATTRIBUTE_SDK_VERSION = "sdk_version";
  private static final String ATTRIBUTE_SSID = "ssid";

  private String udid;
  private String model;
  private String clientId;
  private String ssid;
  private String udIp;
  private Context context;

  public LoginCommand(Context context, String udid, String clientId, String model,
      String udIp, Listener listener) {
    super(listener);
    this.context = context;
    this.udid = udid;
    this.clientId = clientId;
    this.model = model;
    this.udIp = udIp;
  }

  /**
   * Optional; call it before buildRequest() for the SSID to be included, since an unset SSID is
   * sent as an empty string.
   */
  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  @Override
  public CommandRequest buildRequest() {
    String authcode = null;
    try {
      // If hashing fails, the auth code falls back to an empty string rather than stopping the
      // login.
      authcode = MD5Utils.md5Digest(udid);
    } catch (IOException e) {
      e.printStackTrace();
      authcode = "";
    }

    // The ClientInfo is serialized to bytes and nested as the key-value's value. acceptConnection
    // is true only when Wi-Fi is connected at build time, and a null or empty udIp is sent as an
    // empty string.
    return new CommandRequest.Builder().transactionId(getTransactionId())
        .type(CommandType.CT_LOGIN)
        .parameter(Arrays.asList(new KeyValue.Builder().key(KEY.KEY_CLIENT_INFO).value(
            ByteString.of(new ClientInfo.Builder()
                .id(udid)
                .acceptConnection(NetworkUtil.isWifiConnected(context))
                .clientType(ClientType.CT_ANDROID).clientId(clientId)
                .model(model)
                .ip(TextUtils.isEmpty(udIp) ? "" : udIp)
                .port(String.valueOf(CloudClient.TCP_LISTEN_PORT)).authcode(authcode)
                .attribute(Arrays.asList(
                    new NameValue.Builder().name(ATTRIBUTE_SSID).value(ssid == null ? "" : ssid).build(),
                    new NameValue.Builder().name(ATTRIBUTE_SDK_VERSION).value(Build.VERSION.RELEASE)
                        .build(),
                    new NameValue.Builder().name(ATTRIBUTE_ROM).value(Build.DISPLAY).build(),
                    new NameValue.Builder().name(ATTRIBUTE_NETWORK_TYPE).value(NetworkUtil.getNetworkTypeName(context)).build()
                    )).build()
                    .toByteArray())).build())).build();
  }
}
