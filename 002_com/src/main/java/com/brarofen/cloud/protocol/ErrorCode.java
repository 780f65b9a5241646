package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * The result of a command; getValue() is the number on the wire.
 */
public enum ErrorCode implements ProtoEnum {

  EC_SUCCESS(0);

  private final int value;

  private ErrorCode(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
