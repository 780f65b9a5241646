package com.brarofen.message.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One address of an MMS (a row of content://mms/{id}/addr).
 */
public final class MMSAddr extends Message {

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String address;

  @ProtoField(tag = 2, type = Datatype.INT64)
  public final Long contact_id;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer type;

  private MMSAddr(Builder builder) {
    super(builder);
    this.address = builder.address;
    this.contact_id = builder.contact_id;
    this.type = builder.type;
  }

  public static final class Builder extends Message.Builder<MMSAddr> {

    public String address;
    public Long contact_id;
    public Integer type;

    public Builder() {
      super();
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder contact_id(Long contact_id) {
      this.contact_id = contact_id;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public MMSAddr build() {
      return new MMSAddr(this);
    }
  }
}
