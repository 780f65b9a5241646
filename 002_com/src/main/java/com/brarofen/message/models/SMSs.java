/*
 * Wraps a repeated list of SMS entries (tag 1) as a Wire protobuf message that is assembled
 * through its nested Builder.
 */
package com.brarofen.message.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class SMSs extends Message {

  public static final List<SMS> DEFAULT_SMS = Collections.emptyList();

  @ProtoField(
      tag = 1,
      label = Label.REPEATED
  )
  public final List<SMS> sms;

  private SMSs(Builder builder) {
    super(builder);
    // Takes an immutable copy of the builder's list, so the message stays fixed even if the caller
    // later changes the list given to sms().
    this.sms = immutableCopyOf(builder.sms);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SMSs)) return false;
    SMSs o = (SMSs) other;
    return equals(sms, o.sms);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null list hashes as 1, not 0. A non-zero result is cached in the inherited hashCode field
    // and returned on later calls.
    return result == 0 ? (hashCode = sms != null ? sms.hashCode() : 1) : result;
  }

  public static final class Builder extends Message.Builder<SMSs> {

    public List<SMS> sms;

    public Builder() {
      super();
    }

    public Builder(SMSs message) {
      super(message);
      if (message == null) return;
      this.sms = SMSs.copyOf(message.sms);
    }

    public Builder sms(List<SMS> sms) {
      this.sms = sms;
      return this;
    }

    @Override
    public SMSs build() {
      return new SMSs(this);
    }
  }
}
