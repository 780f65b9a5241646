package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

/**
 * Protobuf message pairing a name with an unread_num, both optional strings. Builder gathers them
 * through chained setters, and build() produces an immutable instance compared and hashed by both
 * fields in tag order.
 */
public final class TabPackage extends Message {

  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_UNREAD_NUM = "";

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String name;

  /**
   * unread_num is a string field, not a number, so any count must be formatted by the caller.
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String unread_num;

  private TabPackage(Builder builder) {
    super(builder);
    this.name = builder.name;
    this.unread_num = builder.unread_num;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TabPackage)) return false;
    TabPackage o = (TabPackage) other;
    return equals(name, o.name)
        && equals(unread_num, o.unread_num);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      // Multiplying by 37 makes field order matter; name "a" (97) and unread_num "1" (49) give 97
      // * 37 + 49 = 3638.
      result = result * 37 + (unread_num != null ? unread_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TabPackage> {

    public String name;
    public String unread_num;

    public Builder() {
      super();
    }

    /**
     * A null message leaves both fields null; otherwise both are copied so one can be changed and
     * rebuilt.
     */
    public Builder(TabPackage m) {
      super(m);
      if (m == null) return;
      this.name = m.name;
      this.unread_num = m.unread_num;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder unread_num(String unread_num) {
      this.unread_num = unread_num;
      return this;
    }

    @Override
    public TabPackage build() {
      return new TabPackage(this);
    }
  }
}
