package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A consumption (payment) event on a page.
 */
public final class ConsumptionEvent extends Message {

  @ProtoField(tag = 1)
  public final ViewLogPackage view;

  @ProtoField(tag = 2)
  public final ViewLogPackage from_page;

  private ConsumptionEvent(Builder builder) {
    super(builder);
    this.view = builder.view;
    this.from_page = builder.from_page;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsumptionEvent)) return false;
    ConsumptionEvent o = (ConsumptionEvent) other;
    return equals(view, o.view)
        && equals(from_page, o.from_page);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (view != null ? view.hashCode() : 0);
      result = result * 37 + (from_page != null ? from_page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ConsumptionEvent> {

    public ViewLogPackage view;
    public ViewLogPackage from_page;

    public Builder() {
    }

    public Builder(ConsumptionEvent message) {
      super(message);
      if (message == null) return;
      this.view = message.view;
      this.from_page = message.from_page;
    }

    public Builder view(ViewLogPackage view) {
      this.view = view;
      return this;
    }

    public Builder from_page(ViewLogPackage from_page) {
      this.from_page = from_page;
      return this;
    }

    @Override
    public ConsumptionEvent build() {
      return new ConsumptionEvent(this);
    }
  }
}
