package com.brarofen.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose text scrolls (marquee) even when it doesn't have the focus. */
public class AlwaysMarqueeTextView extends TextView {

  public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean isFocused() {
    return true;
  }
}
