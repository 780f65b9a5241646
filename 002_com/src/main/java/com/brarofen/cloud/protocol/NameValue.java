package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A named attribute of a client.
 */
public final class NameValue extends Message {

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String name;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String value;

  private NameValue(Builder builder) {
    super(builder);
    this.name = builder.name;
    this.value = builder.value;
  }

  public static final class Builder extends Message.Builder<NameValue> {

    public String name;
    public String value;

    public Builder() {
      super();
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public NameValue build() {
      return new NameValue(this);
    }
  }
}
