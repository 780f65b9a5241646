package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * A crash or ANR, with the page it happened on.
 */
public final class ApplicationCrashEvent extends Message {

  @ProtoField(tag = 1, type = Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String detail;

  @ProtoField(tag = 3)
  public final ViewLogPackage view;

  private ApplicationCrashEvent(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.detail = builder.detail;
    this.view = builder.view;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApplicationCrashEvent)) return false;
    ApplicationCrashEvent o = (ApplicationCrashEvent) other;
    return equals(type, o.type)
        && equals(detail, o.detail)
        && equals(view, o.view);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (type != null ? type.hashCode() : 0);
      result = result * 37 + (detail != null ? detail.hashCode() : 0);
      result = result * 37 + (view != null ? view.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ApplicationCrashEvent> {

    public Type type;
    public String detail;
    public ViewLogPackage view;

    public Builder() {
    }

    public Builder(ApplicationCrashEvent message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.detail = message.detail;
      this.view = message.view;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder detail(String detail) {
      this.detail = detail;
      return this;
    }

    public Builder view(ViewLogPackage view) {
      this.view = view;
      return this;
    }

    @Override
    public ApplicationCrashEvent build() {
      return new ApplicationCrashEvent(this);
    }
  }

  public enum Type implements ProtoEnum {
    CRASH(0),
    ANR(1);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
