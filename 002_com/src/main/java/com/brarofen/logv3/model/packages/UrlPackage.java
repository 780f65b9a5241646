package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * The log url of a page or view.
 */
public final class UrlPackage extends Message {

  @ProtoField(tag = 1, type = Datatype.ENUM)
  public final Vertical vertical;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String url;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String normalized_url;

  private UrlPackage(Builder builder) {
    super(builder);
    this.vertical = builder.vertical;
    this.url = builder.url;
    this.normalized_url = builder.normalized_url;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UrlPackage)) return false;
    UrlPackage o = (UrlPackage) other;
    return equals(vertical, o.vertical)
        && equals(url, o.url)
        && equals(normalized_url, o.normalized_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (vertical != null ? vertical.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (normalized_url != null ? normalized_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UrlPackage> {

    public Vertical vertical;
    public String url;
    public String normalized_url;

    public Builder() {
    }

    public Builder(UrlPackage message) {
      super(message);
      if (message == null) return;
      this.vertical = message.vertical;
      this.url = message.url;
      this.normalized_url = message.normalized_url;
    }

    public Builder vertical(Vertical vertical) {
      this.vertical = vertical;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder normalized_url(String normalized_url) {
      this.normalized_url = normalized_url;
      return this;
    }

    @Override
    public UrlPackage build() {
      return new UrlPackage(this);
    }
  }

  public enum Vertical implements ProtoEnum {
    GAME(0);

    private final int value;

    Vertical(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
