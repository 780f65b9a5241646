package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Where the application was launched from.
 */
public final class LaunchSourcePackage extends Message {

  private LaunchSourcePackage(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LaunchSourcePackage)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LaunchSourcePackage> {


    public Builder() {
    }

    public Builder(LaunchSourcePackage message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public LaunchSourcePackage build() {
      return new LaunchSourcePackage(this);
    }
  }
}
