package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Local clock readings.
 */
public final class TimePackage extends Message {

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long local_elapsed_time;

  @ProtoField(tag = 2, type = Datatype.INT64)
  public final Long local_timestamp;

  private TimePackage(Builder builder) {
    super(builder);
    this.local_elapsed_time = builder.local_elapsed_time;
    this.local_timestamp = builder.local_timestamp;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimePackage)) return false;
    TimePackage o = (TimePackage) other;
    return equals(local_elapsed_time, o.local_elapsed_time)
        && equals(local_timestamp, o.local_timestamp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (local_elapsed_time != null ? local_elapsed_time.hashCode() : 0);
      result = result * 37 + (local_timestamp != null ? local_timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TimePackage> {

    public Long local_elapsed_time;
    public Long local_timestamp;

    public Builder() {
    }

    public Builder(TimePackage message) {
      super(message);
      if (message == null) return;
      this.local_elapsed_time = message.local_elapsed_time;
      this.local_timestamp = message.local_timestamp;
    }

    public Builder local_elapsed_time(Long local_elapsed_time) {
      this.local_elapsed_time = local_elapsed_time;
      return this;
    }

    public Builder local_timestamp(Long local_timestamp) {
      this.local_timestamp = local_timestamp;
      return this;
    }

    @Override
    public TimePackage build() {
      return new TimePackage(this);
    }
  }
}
