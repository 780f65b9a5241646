package com.brarofen.mariosdk.plugin.api.model.model;

/** A message from one player to another (destinationId is the receiver's numeric id). */
public class WandouMessage {
  private final String destinationId;
  private final String content;
  private final Long timeToLive;

  public WandouMessage(String destinationId, String content, Long timeToLive) {
    this.destinationId = destinationId;
    this.content = content;
    this.timeToLive = timeToLive;
  }

  public String getDestinationId() {
    return destinationId;
  }

  public String getContent() {
    return content;
  }

  public Long getTimeToLive() {
    return timeToLive;
  }
}
