package com.brarofen.socket_io.models;

/** A "payload" event from the socket.io server: the message and the id it is acknowledged by. */
public class PayloadContainer {
  private String messageId;
  private String payload;

  public String getMessageId() {
    return messageId;
  }

  public String getPayload() {
    return payload;
  }
}
