package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * A command server's answer to a request (same transactionId) or a notification of its own.
 */
public final class CommandResponse extends Message {

  @ProtoField(tag = 1, type = Datatype.UINT32)
  public final Integer transactionId;

  @ProtoField(tag = 2, type = Datatype.ENUM)
  public final ErrorCode errorCode;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final CommandType type;

  @ProtoField(tag = 4, label = Label.REPEATED)
  public final List<KeyValue> parameters;

  private CommandResponse(Builder builder) {
    super(builder);
    this.transactionId = builder.transactionId;
    this.errorCode = builder.errorCode;
    this.type = builder.type;
    this.parameters = immutableCopyOf(builder.parameters);
  }

  public static final class Builder extends Message.Builder<CommandResponse> {

    public Integer transactionId;
    public ErrorCode errorCode;
    public CommandType type;
    public List<KeyValue> parameters;

    public Builder() {
      super();
    }

    public Builder transactionId(Integer transactionId) {
      this.transactionId = transactionId;
      return this;
    }

    public Builder errorCode(ErrorCode errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    public Builder type(CommandType type) {
      this.type = type;
      return this;
    }

    public Builder parameters(List<KeyValue> parameters) {
      this.parameters = parameters;
      return this;
    }

    @Override
    public CommandResponse build() {
      return new CommandResponse(this);
    }
  }
}
