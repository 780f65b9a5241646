package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * A launch of the application.
 */
public final class ApplicationStartEvent extends Message {

  @ProtoField(tag = 1, type = Datatype.ENUM)
  public final Reason reason;

  private ApplicationStartEvent(Builder builder) {
    super(builder);
    this.reason = builder.reason;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApplicationStartEvent)) return false;
    ApplicationStartEvent o = (ApplicationStartEvent) other;
    return equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ApplicationStartEvent> {

    public Reason reason;

    public Builder() {
    }

    public Builder(ApplicationStartEvent message) {
      super(message);
      if (message == null) return;
      this.reason = message.reason;
    }

    public Builder reason(Reason reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public ApplicationStartEvent build() {
      return new ApplicationStartEvent(this);
    }
  }

  public enum Reason implements ProtoEnum {
    NEW(0),
    RESTART(1);

    private final int value;

    Reason(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
