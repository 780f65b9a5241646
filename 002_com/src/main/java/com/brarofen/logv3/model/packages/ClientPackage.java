package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * The product and its version.
 */
public final class ClientPackage extends Message {

  @ProtoField(tag = 1, type = Datatype.ENUM)
  public final Product product;

  @ProtoField(tag = 2, type = Datatype.ENUM)
  public final Platform platform;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String first_source;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String last_source;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String locale;

  @ProtoField(tag = 6, type = Datatype.ENUM)
  public final Language language;

  @ProtoField(tag = 7, type = Datatype.STRING)
  public final String version_name;

  @ProtoField(tag = 8, type = Datatype.INT32)
  public final Integer version_code;

  private ClientPackage(Builder builder) {
    super(builder);
    this.product = builder.product;
    this.platform = builder.platform;
    this.first_source = builder.first_source;
    this.last_source = builder.last_source;
    this.locale = builder.locale;
    this.language = builder.language;
    this.version_name = builder.version_name;
    this.version_code = builder.version_code;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientPackage)) return false;
    ClientPackage o = (ClientPackage) other;
    return equals(product, o.product)
        && equals(platform, o.platform)
        && equals(first_source, o.first_source)
        && equals(last_source, o.last_source)
        && equals(locale, o.locale)
        && equals(language, o.language)
        && equals(version_name, o.version_name)
        && equals(version_code, o.version_code);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (product != null ? product.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (first_source != null ? first_source.hashCode() : 0);
      result = result * 37 + (last_source != null ? last_source.hashCode() : 0);
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
      result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ClientPackage> {

    public Product product;
    public Platform platform;
    public String first_source;
    public String last_source;
    public String locale;
    public Language language;
    public String version_name;
    public Integer version_code;

    public Builder() {
    }

    public Builder(ClientPackage message) {
      super(message);
      if (message == null) return;
      this.product = message.product;
      this.platform = message.platform;
      this.first_source = message.first_source;
      this.last_source = message.last_source;
      this.locale = message.locale;
      this.language = message.language;
      this.version_name = message.version_name;
      this.version_code = message.version_code;
    }

    public Builder product(Product product) {
      this.product = product;
      return this;
    }

    public Builder platform(Platform platform) {
      this.platform = platform;
      return this;
    }

    public Builder first_source(String first_source) {
      this.first_source = first_source;
      return this;
    }

    public Builder last_source(String last_source) {
      this.last_source = last_source;
      return this;
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder language(Language language) {
      this.language = language;
      return this;
    }

    public Builder version_name(String version_name) {
      this.version_name = version_name;
      return this;
    }

    public Builder version_code(Integer version_code) {
      this.version_code = version_code;
      return this;
    }

    @Override
    public ClientPackage build() {
      return new ClientPackage(this);
    }
  }

  public enum Product implements ProtoEnum {
    GAME_SDK(0);

    private final int value;

    Product(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Platform implements ProtoEnum {
    ANDROID_PHONE(0),
    ANDROID_TABLET(1);

    private final int value;

    Platform(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Language implements ProtoEnum {
    SIMPLE_CHINESE(0);

    private final int value;

    Language(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
