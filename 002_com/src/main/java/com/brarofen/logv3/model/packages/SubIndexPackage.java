/*
 * A Wire protobuf message holding one optional int32 field at tag 1. Instances are immutable and
 * are made through the nested Builder. Equality and the cached hash code depend only on that
 * field.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Sub-index location information.
 *
 */
public final class SubIndexPackage extends Message {

  /**
   * The constructor does not apply this default, so index stays null when the builder never set
   * it.
   */
  public static final Integer DEFAULT_INDEX = 0;

  /**
   * Sub-index location.
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer index;

  private SubIndexPackage(Builder builder) {
    super(builder);
    this.index = builder.index;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true;
    if (!(other instanceof SubIndexPackage))
      return false;
    return equals(index, ((SubIndexPackage) other).index);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A null
    // index hashes to 0, so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = index != null ? index.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SubIndexPackage> {

    public Integer index;

    public Builder() {
      super();
    }

    public Builder(SubIndexPackage message) {
      super(message);
      // A null message leaves index null.
      if (message == null)
        return;
      this.index = message.index;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    @Override
    public SubIndexPackage build() {
      return new SubIndexPackage(this);
    }
  }
}
