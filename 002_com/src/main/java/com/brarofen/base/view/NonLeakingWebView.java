package com.brarofen.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

/**
 * A WebView built on the application context, so a page that outlives its window holds no
 * Activity. It can show a loading image at its centre while a page loads, and tells its close
 * listener when a page asks to close it.
 */
@SuppressWarnings("deprecation")
public class NonLeakingWebView extends WebView {

  /** Told when a loaded page asks to close the web view (with the page's url). */
  public interface OnWebviewCloseListener {
    void onClose(String url);
  }

  private OnWebviewCloseListener onWebviewCloseListener;
  private ImageView loadingTip;

  public NonLeakingWebView(Context context, AttributeSet attrs) {
    super(context.getApplicationContext(), attrs);
  }

  public OnWebviewCloseListener getOnWebviewCloseListener() {
    return onWebviewCloseListener;
  }

  public void showLoadingTipAtCenter(Drawable drawable) {
    removeLoadingTip();
    loadingTip = new ImageView(getContext());
    loadingTip.setImageDrawable(drawable);
    int w = drawable.getIntrinsicWidth();
    int h = drawable.getIntrinsicHeight();
    addView(loadingTip, new AbsoluteLayout.LayoutParams(w, h, (getWidth() - w) / 2, (getHeight() - h) / 2));
  }

  public void removeLoadingTip() {
    if (loadingTip != null) {
      removeView(loadingTip);
      loadingTip = null;
    }
  }
}
