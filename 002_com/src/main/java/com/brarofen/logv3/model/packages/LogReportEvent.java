package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One log event as sent: the common package, the event and its extras; real_time asks for sending at once.
 */
public final class LogReportEvent extends Message {

  @ProtoField(tag = 1)
  public final CommonPackage common_package;

  @ProtoField(tag = 2)
  public final EventPackage event_package;

  @ProtoField(tag = 3)
  public final ExtraPackage extra_package;

  @ProtoField(tag = 4, type = Datatype.BOOL)
  public final Boolean real_time;

  private LogReportEvent(Builder builder) {
    super(builder);
    this.common_package = builder.common_package;
    this.event_package = builder.event_package;
    this.extra_package = builder.extra_package;
    this.real_time = builder.real_time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogReportEvent)) return false;
    LogReportEvent o = (LogReportEvent) other;
    return equals(common_package, o.common_package)
        && equals(event_package, o.event_package)
        && equals(extra_package, o.extra_package)
        && equals(real_time, o.real_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (common_package != null ? common_package.hashCode() : 0);
      result = result * 37 + (event_package != null ? event_package.hashCode() : 0);
      result = result * 37 + (extra_package != null ? extra_package.hashCode() : 0);
      result = result * 37 + (real_time != null ? real_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LogReportEvent> {

    public CommonPackage common_package;
    public EventPackage event_package;
    public ExtraPackage extra_package;
    public Boolean real_time;

    public Builder() {
    }

    public Builder(LogReportEvent message) {
      super(message);
      if (message == null) return;
      this.common_package = message.common_package;
      this.event_package = message.event_package;
      this.extra_package = message.extra_package;
      this.real_time = message.real_time;
    }

    public Builder common_package(CommonPackage common_package) {
      this.common_package = common_package;
      return this;
    }

    public Builder event_package(EventPackage event_package) {
      this.event_package = event_package;
      return this;
    }

    public Builder extra_package(ExtraPackage extra_package) {
      this.extra_package = extra_package;
      return this;
    }

    public Builder real_time(Boolean real_time) {
      this.real_time = real_time;
      return this;
    }

    @Override
    public LogReportEvent build() {
      return new LogReportEvent(this);
    }
  }
}
