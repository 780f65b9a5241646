package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * A logged view: its module, name, element, action, value and url.
 */
public final class ViewLogPackage extends Message {

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String module;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String name;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final Element element;

  @ProtoField(tag = 4, type = Datatype.ENUM)
  public final Action action;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String value;

  @ProtoField(tag = 6)
  public final UrlPackage url_package;

  @ProtoField(tag = 7)
  public final IndexPackage index;

  private ViewLogPackage(Builder builder) {
    super(builder);
    this.module = builder.module;
    this.name = builder.name;
    this.element = builder.element;
    this.action = builder.action;
    this.value = builder.value;
    this.url_package = builder.url_package;
    this.index = builder.index;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ViewLogPackage)) return false;
    ViewLogPackage o = (ViewLogPackage) other;
    return equals(module, o.module)
        && equals(name, o.name)
        && equals(element, o.element)
        && equals(action, o.action)
        && equals(value, o.value)
        && equals(url_package, o.url_package)
        && equals(index, o.index);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (module != null ? module.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (element != null ? element.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (url_package != null ? url_package.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ViewLogPackage> {

    public String module;
    public String name;
    public Element element;
    public Action action;
    public String value;
    public UrlPackage url_package;
    public IndexPackage index;

    public Builder() {
    }

    public Builder(ViewLogPackage message) {
      super(message);
      if (message == null) return;
      this.module = message.module;
      this.name = message.name;
      this.element = message.element;
      this.action = message.action;
      this.value = message.value;
      this.url_package = message.url_package;
      this.index = message.index;
    }

    public Builder module(String module) {
      this.module = module;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder element(Element element) {
      this.element = element;
      return this;
    }

    public Builder action(Action action) {
      this.action = action;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder url_package(UrlPackage url_package) {
      this.url_package = url_package;
      return this;
    }

    public Builder index(IndexPackage index) {
      this.index = index;
      return this;
    }

    @Override
    public ViewLogPackage build() {
      return new ViewLogPackage(this);
    }
  }

  public enum Element implements ProtoEnum {
    PAGE(0),
    BUTTON(1);

    private final int value;

    Element(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Action implements ProtoEnum {
    REDIRECT(0),
    ENTER(1),
    SUBMIT(2);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * The position of a view in its list.
   */
  public static final class IndexPackage extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer index;

    private IndexPackage(Builder builder) {
      super(builder);
      this.index = builder.index;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof IndexPackage)) return false;
      IndexPackage o = (IndexPackage) other;
      return equals(index, o.index);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = (index != null ? index.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<IndexPackage> {

      public Integer index;

      public Builder() {
      }

      public Builder(IndexPackage message) {
        super(message);
        if (message == null) return;
        this.index = message.index;
      }

      public Builder index(Integer index) {
        this.index = index;
        return this;
      }

      @Override
      public IndexPackage build() {
        return new IndexPackage(this);
      }
    }
  }

}
