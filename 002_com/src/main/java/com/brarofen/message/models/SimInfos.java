/*
 * Wraps a repeated list of SimInfo entries (tag 1) as a Wire protobuf message that is produced
 * through its nested Builder.
 */
package com.brarofen.message.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class SimInfos extends Message {

  public static final List<SimInfo> DEFAULT_SIM = Collections.emptyList();

  @ProtoField(
      tag = 1,
      label = Label.REPEATED
  )
  public final List<SimInfo> sim;

  private SimInfos(Builder builder) {
    super(builder);
    // Stores an immutable copy of the builder's list, so changes the caller later makes to the
    // list passed to sim() do not alter this message.
    this.sim = immutableCopyOf(builder.sim);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SimInfos)) return false;
    SimInfos o = (SimInfos) other;
    return equals(sim, o.sim);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // When the list is null the hash is 1 rather than 0. Once computed and non-zero, the hash is
    // kept in the inherited hashCode field.
    return result == 0 ? (hashCode = sim != null ? sim.hashCode() : 1) : result;
  }

  public static final class Builder extends Message.Builder<SimInfos> {

    public List<SimInfo> sim;

    public Builder() {
      super();
    }

    public Builder(SimInfos message) {
      super(message);
      if (message == null) return;
      this.sim = SimInfos.copyOf(message.sim);
    }

    public Builder sim(List<SimInfo> sim) {
      this.sim = sim;
      return this;
    }

    @Override
    public SimInfos build() {
      return new SimInfos(this);
    }
  }
}
