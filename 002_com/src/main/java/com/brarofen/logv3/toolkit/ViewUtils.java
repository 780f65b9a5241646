package com.brarofen.logv3.toolkit;

import android.support.v4.view.ViewPager;
import android.view.View;

/** View checks for logging: attached to a window, the current page of a ViewPager. */
public class ViewUtils {

  private ViewUtils() {
  }

  /** Throws IllegalStateException when the view is in no window (a log of it would be wrong). */
  public static void checkAttachedToDecorView(View view) {
    if (!isViewAttachedToDecorView(view)) {
      throw new IllegalStateException("View is not attached to a window: " + view);
    }
  }

  public static boolean isViewAttachedToDecorView(View view) {
    return view != null && view.getWindowToken() != null;
  }

  /** The child that the pager shows now (the one at its scroll position), or null. */
  public static View findCurrentChildView(ViewPager viewPager) {
    for (int i = 0; i < viewPager.getChildCount(); i++) {
      View child = viewPager.getChildAt(i);
      if (child.getLeft() == viewPager.getScrollX()) {
        return child;
      }
    }
    return null;
  }
}
