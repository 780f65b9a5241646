package com.brarofen.message.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One part of an MMS (a row of content://mms/part): its text and content type.
 */
public final class MMSPart extends Message {

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String text;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String ct;

  private MMSPart(Builder builder) {
    super(builder);
    this.text = builder.text;
    this.ct = builder.ct;
  }

  public static final class Builder extends Message.Builder<MMSPart> {

    public String text;
    public String ct;

    public Builder() {
      super();
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder ct(String ct) {
      this.ct = ct;
      return this;
    }

    @Override
    public MMSPart build() {
      return new MMSPart(this);
    }
  }
}
