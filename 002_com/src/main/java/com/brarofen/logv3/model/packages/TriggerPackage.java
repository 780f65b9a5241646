/*
 * Holds two optional string fields, type and source (tags 1 and 2), as an immutable Wire protobuf
 * message. Instances come only from the nested Builder, whose public fields the private
 * constructor copies into final fields. Equality compares both fields, and the hash is computed
 * lazily and then cached.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class TriggerPackage extends Message {

  public static final String DEFAULT_TYPE = "";
  public static final String DEFAULT_SOURCE = "";

  @ProtoField(
      tag = 1,
      type = Datatype.STRING
  )
  public final String type;

  @ProtoField(
      tag = 2,
      type = Datatype.STRING
  )
  public final String source;

  private TriggerPackage(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.source = builder.source;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TriggerPackage)) return false;
    TriggerPackage o = (TriggerPackage) other;
    return equals(type, o.type) 
        && equals(source, o.source);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that comes out as 0 is recomputed on each call. Example: null type and null source give
    // 0*37+0 = 0.
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      result = result * 37 + (source != null ? source.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TriggerPackage> {

    public String type;

    public String source;

    public Builder() {
      super();
    }

    public Builder(TriggerPackage message) {
      super(message);
      // A null source message leaves both fields null instead of throwing.
      if (message == null) return;
      this.type = message.type;
      this.source = message.source;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    @Override
    public TriggerPackage build() {
      return new TriggerPackage(this);
    }
  }
}
