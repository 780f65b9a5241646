package com.brarofen.socket_io.models;

/** The body of a unicast push: the message for the device. */
public class PushPayload {
  private String payload;

  public void setPayload(String payload) {
    this.payload = payload;
  }
}
