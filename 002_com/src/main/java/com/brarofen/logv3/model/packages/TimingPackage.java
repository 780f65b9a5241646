/*
 * Protobuf message of three optional 64-bit values: start, end and duration. Builder sets each
 * independently, and build() copies them into an immutable instance whose equality and hash cover
 * all three. The class does not relate duration to start and end, so callers supply each one.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class TimingPackage extends Message {

  public static final Long DEFAULT_START = 0L;
  public static final Long DEFAULT_END = 0L;
  public static final Long DEFAULT_DURATION = 0L;

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long start;

  @ProtoField(tag = 2, type = Datatype.INT64)
  public final Long end;

  @ProtoField(tag = 3, type = Datatype.INT64)
  public final Long duration;

  /**
   * Unset fields stay null; the DEFAULT_ zeros are not substituted here.
   */
  private TimingPackage(Builder builder) {
    super(builder);
    this.start = builder.start;
    this.end = builder.end;
    this.duration = builder.duration;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimingPackage)) return false;
    TimingPackage o = (TimingPackage) other;
    return equals(start, o.start)
        && equals(end, o.end)
        && equals(duration, o.duration);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = start != null ? start.hashCode() : 0;
      result = result * 37 + (end != null ? end.hashCode() : 0);
      // Worked example: start 1, end 2 and duration 3 give 1, then 1 * 37 + 2 = 39, then 39 * 37 +
      // 3 = 1446, which is cached for later calls.
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TimingPackage> {

    public Long start;
    public Long end;
    public Long duration;

    public Builder() {
      super();
    }

    public Builder(TimingPackage m) {
      super(m);
      if (m == null) return;
      this.start = m.start;
      this.end = m.end;
      this.duration = m.duration;
    }

    public Builder start(Long start) {
      this.start = start;
      return this;
    }

    public Builder end(Long end) {
      this.end = end;
      return this;
    }

    public Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public TimingPackage build() {
      return new TimingPackage(this);
    }
  }
}
