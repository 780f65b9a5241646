/*
 * Wraps one required 64-bit integer as a protobuf message, built through Builder and compared and
 * hashed by that value alone.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class LongValue extends Message {

  public static final Long DEFAULT_VAL = 0L;

  /**
   * REQUIRED means build() refuses a builder whose val was never set.
   */
  @ProtoField(tag = 1, type = Datatype.INT64, label = Message.Label.REQUIRED)
  public final Long val;

  private LongValue(Builder builder) {
    super(builder);
    this.val = builder.val;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LongValue)) return false;
    LongValue o = (LongValue) other;
    return equals(val, o.val);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Long.hashCode folds the high and low 32 bits, so val 5 hashes to 5, while val 0 hashes to
      // 0 and is recomputed on each call.
      result = val != null ? val.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LongValue> {

    public Long val;

    public Builder() {
      super();
    }

    public Builder(LongValue m) {
      super(m);
      if (m == null) return;
      this.val = m.val;
    }

    public Builder val(Long val) {
      this.val = val;
      return this;
    }

    @Override
    public LongValue build() {
      // Runs before construction, so a missing val fails here instead of producing a message with
      // a null val.
      checkRequiredFields();
      return new LongValue(this);
    }
  }
}
