package com.brarofen.mariosdk.plugin.apk.model;

/**
 * A point-to-point message to send.
 */
public class PushMessageModel {
  private String messageContent;
  private String systemContent;
  private Long destinationId;
  private Long timeToLive;

  public PushMessageModel(String messageContent, String systemContent, Long destinationId,
      Long timeToLive) {
    this.messageContent = messageContent;
    this.systemContent = systemContent;
    this.destinationId = destinationId;
    this.timeToLive = timeToLive;
  }

  public String getMessageContent() {
    return messageContent;
  }

  public String getSystemContent() {
    return systemContent;
  }

  public Long getDestinationId() {
    return destinationId;
  }

  public Long getTimeToLive() {
    return timeToLive;
  }
}
