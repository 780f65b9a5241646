package com.brarofen.mariosdk.plugin.api.model.model;

/** A change of one message's status; both statuses are sent as their text. */
public class MessageStatusModel {
  private final long mid;
  private final String oldStatus;
  private final String newStatus;

  public MessageStatusModel(long mid, String oldStatus, String newStatus) {
    this.mid = mid;
    this.oldStatus = oldStatus;
    this.newStatus = newStatus;
  }

  public long getMid() {
    return mid;
  }

  public String getOldStatus() {
    return oldStatus;
  }

  public String getNewStatus() {
    return newStatus;
  }
}
