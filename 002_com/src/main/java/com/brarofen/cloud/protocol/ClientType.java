package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * The platform of a client; getValue() is the number on the wire.
 */
public enum ClientType implements ProtoEnum {

  CT_ANDROID(1);

  private final int value;

  private ClientType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
