/*
 * Protobuf message holding one optional string, name; Builder collects it and build() freezes it
 * into an instance whose equality and hash depend on name only.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class ServicePackage extends Message {

  public static final String DEFAULT_NAME = "";

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String name;

  /**
   * name comes straight from the builder, so an unset name is null rather than DEFAULT_NAME.
   */
  private ServicePackage(Builder builder) {
    super(builder);
    this.name = builder.name;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ServicePackage)) return false;
    ServicePackage o = (ServicePackage) other;
    return equals(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero doubles as the "not yet computed" marker, so a null name is hashed afresh on every
    // call.
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ServicePackage> {

    public String name;

    public Builder() {
      super();
    }

    public Builder(ServicePackage m) {
      super(m);
      if (m == null) return;
      this.name = m.name;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ServicePackage build() {
      return new ServicePackage(this);
    }
  }
}
