package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * The kind of a command request or response; getValue() is the number on the wire.
 */
public enum CommandType implements ProtoEnum {

  CT_LOGIN(1),

  CT_ACCOUNT(2),

  CT_RECONNECT(3),

  CT_HEARTBEAT(4);

  private final int value;

  private CommandType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
