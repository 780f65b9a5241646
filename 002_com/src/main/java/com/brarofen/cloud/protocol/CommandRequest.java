package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * A command sent to the command server.
 */
public final class CommandRequest extends Message {

  @ProtoField(tag = 1, type = Datatype.UINT32)
  public final Integer transactionId;

  @ProtoField(tag = 2, type = Datatype.ENUM)
  public final CommandType type;

  @ProtoField(tag = 3, label = Label.REPEATED)
  public final List<KeyValue> parameter;

  private CommandRequest(Builder builder) {
    super(builder);
    this.transactionId = builder.transactionId;
    this.type = builder.type;
    this.parameter = immutableCopyOf(builder.parameter);
  }

  public static final class Builder extends Message.Builder<CommandRequest> {

    public Integer transactionId;
    public CommandType type;
    public List<KeyValue> parameter;

    public Builder() {
      super();
    }

    public Builder transactionId(Integer transactionId) {
      this.transactionId = transactionId;
      return this;
    }

    public Builder type(CommandType type) {
      this.type = type;
      return this;
    }

    public Builder parameter(List<KeyValue> parameter) {
      this.parameter = parameter;
      return this;
    }

    @Override
    public CommandRequest build() {
      return new CommandRequest(this);
    }
  }
}
