/*
 * Wraps a single optional string id (tag 1) as an immutable Wire protobuf message that is created
 * through its nested Builder.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class XibaibaiResultPackage extends Message {

  public static final String DEFAULT_ID = "";

  @ProtoField(
      tag = 1,
      type = Datatype.STRING
  )
  public final String id;

  private XibaibaiResultPackage(Builder builder) {
    super(builder);
    this.id = builder.id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XibaibaiResultPackage)) return false;
    XibaibaiResultPackage o = (XibaibaiResultPackage) other;
    return equals(id, o.id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The id's hash is stored in the inherited hashCode field on the first call. A null id hashes
    // to 0, which never counts as cached, so it is recomputed every time.
    return result == 0 ? (hashCode = id != null ? id.hashCode() : 0) : result;
  }

  public static final class Builder extends Message.Builder<XibaibaiResultPackage> {

    public String id;

    public Builder() {
      super();
    }

    public Builder(XibaibaiResultPackage message) {
      super(message);
      // Copying from a null message leaves id null rather than failing.
      if (message == null) return;
      this.id = message.id;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public XibaibaiResultPackage build() {
      return new XibaibaiResultPackage(this);
    }
  }
}
