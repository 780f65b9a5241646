package com.brarofen.cloud.protocol;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One parameter of a command: a key and its serialized value.
 */
public final class KeyValue extends Message {

  @ProtoField(tag = 1, type = Datatype.ENUM)
  public final KEY key;

  @ProtoField(tag = 2, type = Datatype.BYTES)
  public final ByteString value;

  private KeyValue(Builder builder) {
    super(builder);
    this.key = builder.key;
    this.value = builder.value;
  }

  public static final class Builder extends Message.Builder<KeyValue> {

    public KEY key;
    public ByteString value;

    public Builder() {
      super();
    }

    public Builder key(KEY key) {
      this.key = key;
      return this;
    }

    public Builder value(ByteString value) {
      this.value = value;
      return this;
    }

    @Override
    public KeyValue build() {
      return new KeyValue(this);
    }
  }
}
