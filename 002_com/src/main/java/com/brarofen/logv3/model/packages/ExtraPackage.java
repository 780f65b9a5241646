package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Extra data sent with an event.
 */
public final class ExtraPackage extends Message {

  @ProtoField(tag = 1)
  public final DevicePackage device_package;

  private ExtraPackage(Builder builder) {
    super(builder);
    this.device_package = builder.device_package;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtraPackage)) return false;
    ExtraPackage o = (ExtraPackage) other;
    return equals(device_package, o.device_package);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (device_package != null ? device_package.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ExtraPackage> {

    public DevicePackage device_package;

    public Builder() {
    }

    public Builder(ExtraPackage message) {
      super(message);
      if (message == null) return;
      this.device_package = message.device_package;
    }

    public Builder device_package(DevicePackage device_package) {
      this.device_package = device_package;
      return this;
    }

    @Override
    public ExtraPackage build() {
      return new ExtraPackage(this);
    }
  }
}
