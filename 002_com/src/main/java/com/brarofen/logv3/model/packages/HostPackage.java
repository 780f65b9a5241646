package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The game that hosts the SDK.
 */
public final class HostPackage extends Message {

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String package_name;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer host_version_code;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String host_version_name;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String appkeyid;

  private HostPackage(Builder builder) {
    super(builder);
    this.package_name = builder.package_name;
    this.host_version_code = builder.host_version_code;
    this.host_version_name = builder.host_version_name;
    this.appkeyid = builder.appkeyid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HostPackage)) return false;
    HostPackage o = (HostPackage) other;
    return equals(package_name, o.package_name)
        && equals(host_version_code, o.host_version_code)
        && equals(host_version_name, o.host_version_name)
        && equals(appkeyid, o.appkeyid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (package_name != null ? package_name.hashCode() : 0);
      result = result * 37 + (host_version_code != null ? host_version_code.hashCode() : 0);
      result = result * 37 + (host_version_name != null ? host_version_name.hashCode() : 0);
      result = result * 37 + (appkeyid != null ? appkeyid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<HostPackage> {

    public String package_name;
    public Integer host_version_code;
    public String host_version_name;
    public String appkeyid;

    public Builder() {
    }

    public Builder(HostPackage message) {
      super(message);
      if (message == null) return;
      this.package_name = message.package_name;
      this.host_version_code = message.host_version_code;
      this.host_version_name = message.host_version_name;
      this.appkeyid = message.appkeyid;
    }

    public Builder package_name(String package_name) {
      this.package_name = package_name;
      return this;
    }

    public Builder host_version_code(Integer host_version_code) {
      this.host_version_code = host_version_code;
      return this;
    }

    public Builder host_version_name(String host_version_name) {
      this.host_version_name = host_version_name;
      return this;
    }

    public Builder appkeyid(String appkeyid) {
      this.appkeyid = appkeyid;
      return this;
    }

    @Override
    public HostPackage build() {
      return new HostPackage(this);
    }
  }
}
