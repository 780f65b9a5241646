/*
 * Protobuf message carrying one optional string id, built through Builder and compared and hashed
 * by id alone.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class TopicPackage extends Message {

  public static final String DEFAULT_ID = "";

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String id;

  private TopicPackage(Builder builder) {
    super(builder);
    this.id = builder.id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicPackage)) return false;
    TopicPackage o = (TopicPackage) other;
    return equals(id, o.id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A result of 0, from a null id or a string hashing to 0, is not cached and is recomputed each
    // time.
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TopicPackage> {

    public String id;

    public Builder() {
      super();
    }

    /**
     * Starts from an existing message's id, or empty when given null, so a copy can be altered
     * before build().
     */
    public Builder(TopicPackage m) {
      super(m);
      if (m == null) return;
      this.id = m.id;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public TopicPackage build() {
      return new TopicPackage(this);
    }
  }
}
