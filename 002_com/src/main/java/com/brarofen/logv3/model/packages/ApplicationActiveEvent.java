/*
 * Protobuf message carrying one optional string, active, created through its Builder and compared
 * and hashed only by that string.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class ApplicationActiveEvent extends Message {

  public static final String DEFAULT_ACTIVE = "";

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String active;

  private ApplicationActiveEvent(Builder builder) {
    super(builder);
    this.active = builder.active;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApplicationActiveEvent)) return false;
    ApplicationActiveEvent o = (ApplicationActiveEvent) other;
    return equals(active, o.active);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; an active of null, or any string hashing to
    // 0, leaves it at 0, so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = active != null ? active.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ApplicationActiveEvent> {

    public String active;

    public Builder() {
      super();
    }

    /**
     * Passing null yields an empty builder whose active stays null.
     */
    public Builder(ApplicationActiveEvent m) {
      super(m);
      if (m == null) return;
      this.active = m.active;
    }

    public Builder active(String active) {
      this.active = active;
      return this;
    }

    @Override
    public ApplicationActiveEvent build() {
      return new ApplicationActiveEvent(this);
    }
  }
}
