/*
 * Wraps a repeated list of MMS entries (tag 1) as a Wire protobuf message that is built through
 * its nested Builder.
 */
package com.brarofen.message.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class MMSs extends Message {

  public static final List<MMS> DEFAULT_MMS = Collections.emptyList();

  @ProtoField(
      tag = 1,
      label = Label.REPEATED
  )
  public final List<MMS> mms;

  private MMSs(Builder builder) {
    super(builder);
    // Copies the builder's list into an immutable list, so later edits to the list passed to mms()
    // do not reach the built message.
    this.mms = immutableCopyOf(builder.mms);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MMSs)) return false;
    MMSs o = (MMSs) other;
    return equals(mms, o.mms);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null list hashes as 1 instead of 0. The value is cached in the inherited hashCode field
    // unless it comes out as 0.
    return result == 0 ? (hashCode = mms != null ? mms.hashCode() : 1) : result;
  }

  public static final class Builder extends Message.Builder<MMSs> {

    public List<MMS> mms;

    public Builder() {
      super();
    }

    public Builder(MMSs message) {
      super(message);
      if (message == null) return;
      this.mms = MMSs.copyOf(message.mms);
    }

    public Builder mms(List<MMS> mms) {
      this.mms = mms;
      return this;
    }

    @Override
    public MMSs build() {
      return new MMSs(this);
    }
  }
}
