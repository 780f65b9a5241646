package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A background task event.
 */
public final class TaskEvent extends Message {

  private TaskEvent(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskEvent)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TaskEvent> {


    public Builder() {
    }

    public Builder(TaskEvent message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public TaskEvent build() {
      return new TaskEvent(this);
    }
  }
}
