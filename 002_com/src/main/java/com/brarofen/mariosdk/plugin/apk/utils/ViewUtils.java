/*
 * Builds and places the SDK's floating UI. It inflates layouts, wraps a content view in a frame
 * with a close button, and adds or removes that frame as a standalone window through the
 * WindowManager. generateWebView inflates a web view layout against the plugin resources, caps its
 * height and hands it to WebViewUtils.loadWebPage. wrapContentView and showPopUpView then frame
 * the result and show it centered and dimmed, with showWindow doing the actual addView. The
 * default close action removes the frame through the same plugin context that inflated it. The
 * other helpers convert between dp and px, size list views, scroll, read the screen orientation
 * and style a clickable word inside a text.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.WandouGamesImpl;
import com.brarofen.mariosdk.plugin.apk.manager.WebDownloader;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.view.AnimUtils;
import com.brarofen.mariosdk.plugin.apk.view.WelcomeNotificationFrame;

public class ViewUtils {

  /**
   * Darkening applied behind pop-ups by showPopUpView together with FLAG_DIM_BEHIND. 0 leaves the
   * background untouched and 1 makes it fully black.
   */
  private static final float DIM_AMOUNT = 0.7f;

  /**
   * Inflates with no parent, so the root gets no layout params from its XML layout attributes
   * until it is attached somewhere.
   */
  public static View newInstance(Context context, int resId) {
    View view = LayoutInflater.from(context).cloneInContext(context).inflate(resId, null);
    return view;
  }

  /**
   * Passing the parent with attachToRoot false lets the parent generate the root's layout params
   * from the XML without adding the view to it. The caller still has to add the view itself.
   */
  public static View newInstance(ViewGroup parent, int resId) {
    View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    return view;
  }

  /**
   * Uses setBackground from Jelly Bean on and the older setBackgroundDrawable below it, so callers
   * need no version check.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public static void setBackground(View view, Drawable background) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      view.setBackground(background);
    } else {
      view.setBackgroundDrawable(background);
    }
  }

  /**
   * Adds target as its own window. A null params gets a default: a translucent, non-focusable,
   * full-width strip at the bottom with a 20% vertical margin that lets outside touches pass
   * through. Before Android N that default is a toast window from the view's context; from N on it
   * is an application window from the current activity's WindowManager. When params are supplied,
   * the view's own context provides the WindowManager. Any exception is printed and swallowed, so
   * the caller is not told whether the view appeared.
   */
  public static void showWindow(final View target, WindowManager.LayoutParams params) {
    WindowManager wm = null;
    try {
      if (params == null) {
        params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
          wm = (WindowManager) target.getContext().getSystemService(Context.WINDOW_SERVICE);
          params.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
          wm = (WindowManager) WandouGamesImpl.getCurrentActivity().getSystemService(Context.WINDOW_SERVICE);
          params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }

        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.verticalMargin = 0.2F;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }
      if (wm == null) {
        wm = (WindowManager) target.getContext().getSystemService(Context.WINDOW_SERVICE);
      }
      wm.addView(target, params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes a view that showWindow added. Exceptions, such as when the view is not attached, are
   * printed and ignored, so a second call only prints a stack trace.
   */
  public static void removeFloatingView(Context context, View view) {
    try {
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      wm.removeView(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Divides by the display density and adds 0.5 before truncating, which rounds to the nearest
   * value: 75 px at density 2.0 gives 37.5 + 0.5 = 38 dp.
   */
  public static int px2dip(final float pxValue, final Context context) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * Inverse of px2dip with the same rounding: 60 dp at density 3.0 gives 180 px.
   */
  public static int dip2px(final float dipValue, final Context context) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5f);
  }

  /**
   * Caps the layout height so at least 60 dp of the screen stays free: a 1920 px tall display at
   * density 3.0 gives a limit of 1920 - 180 = 1740 px. MATCH_PARENT and WRAP_CONTENT are negative
   * constants and so are never changed, and neither is a view without layout params.
   */
  private static void resizeView(View view) {
    Context context = view.getContext();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    int screenHeight = display.getHeight();
    int minSpace = dip2px(60, context);
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params != null && params.height > screenHeight - minSpace) {
      params.height = screenHeight - minSpace;
      view.setLayoutParams(params);
    }
  }

  /**
   * Wraps the application context so getResources returns the plugin's resources, and the layout
   * and its ids are resolved from the plugin package. The web view is capped before loading, and
   * the three arguments reach loadWebPage unchanged, so a null jsPlugin gets the default bridge
   * there and an invalid URL throws from there. The method returns the enclosing FrameLayout, not
   * the web view.
   */
  public static View generateWebView(String pageUrl, final String logUrl, Object jsPlugin) {
    Context context = new ContextWrapper(PluginApkResourcesHelper.getContext().getApplicationContext()) {
      @Override
      public Resources getResources() {
        return PluginApkResourcesHelper.getResources();
      }
    };
    FrameLayout webviewLayout = (FrameLayout) newInstance(context, R.layout.v2_welcome_webview);
    NonLeakingWebView webView = (NonLeakingWebView) webviewLayout.findViewById(R.id.mario_sdk_webview);
    resizeView(webView);
    WebViewUtils.loadWebPage(webView, pageUrl, logUrl, jsPlugin);
    return webviewLayout;
  }

  /**
   * Does nothing when view is null or contains no NonLeakingWebView with this id, so it accepts a
   * layout from generateWebView or any frame around one.
   */
  public static void setWebViewDownloader(View view, WebDownloader webDownloader) {
    if (view != null) {
      View child = view.findViewById(R.id.mario_sdk_webview);
      if (child instanceof NonLeakingWebView) {
        NonLeakingWebView webView = (NonLeakingWebView) child;
        webView.setDownloadListener(webDownloader);
      }
    }
  }

  /**
   * Shows the frame centered at its wrapped size with the screen behind it dimmed. From N on, when
   * there is a current activity, it is a panel window attached to that activity's decor view
   * token; otherwise it is a toast window from KitKat and a system alert window below it. A null
   * frame is ignored.
   */
  public static void showPopUpView(WelcomeNotificationFrame wrapView) {
    if (wrapView != null) {
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      Activity current = WandouGamesImpl.getCurrentActivity();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && current != null) {
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = current.getWindow().getDecorView().getWindowToken();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
      } else {
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
      }
      params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
          WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      params.format = PixelFormat.TRANSLUCENT;
      params.dimAmount = DIM_AMOUNT;
      params.gravity = Gravity.CENTER;
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      AnimationSet fadeInAnimationSet = AnimUtils.genFadeInAnimSet();
      ViewUtils.showWindow(wrapView, params);
      // Starts the fade-in right after showWindow has added the window.
      wrapView.getContentView().startAnimation(fadeInAnimationSet);
    }
  }

  /**
   * Sets the list height so that visableCount rows show, where a fractional part shows part of one
   * more row. Each of the first (int) visableCount items is built by the adapter and measured
   * without constraints. With 100 px rows and visableCount 2.5, two rows give 200 px and 100 * 0.5
   * adds 50, for 250 px. A null list or adapter leaves the list unchanged.
   */
  public static void resizeListViewHeight(ListView listView, float visableCount) {
    if (listView == null || listView.getAdapter() == null) {
      return;
    }
    Adapter adapter = listView.getAdapter();
    int height = 0;
    int itemHeight = 0;
    for (int i = 0; i < adapter.getCount() && i < (int) visableCount; i++) {
      View itemView = adapter.getView(i, null, listView);
      if (itemView != null) {
        itemView.measure(0, 0);
        itemHeight = itemView.getMeasuredHeight();
        height += itemHeight;
      }
    }

    // The fraction is taken of the last measured row's height. The compound assignment narrows the
    // float product back to int, dropping any part of a pixel.
    height += itemHeight * (visableCount - (int) visableCount);

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    if (params != null) {
      params.height = height;
    }
    listView.setLayoutParams(params);
    listView.requestLayout();
  }

  /**
   * Inflates the close-button frame from the plugin context and places contentView inside it. A
   * null closeListener gets a default that removes the frame through the plugin context's
   * WindowManager; a supplied listener is installed instead of that default.
   */
  public static WelcomeNotificationFrame wrapContentView(View contentView, View.OnClickListener closeListener) {
    final WelcomeNotificationFrame layoutWithCloseButton = (WelcomeNotificationFrame) newInstance(PluginApkResourcesHelper.getContext(), R.layout.v2_welcome_notification_frame);
    layoutWithCloseButton.setContentView(contentView);
    layoutWithCloseButton.setCloseOnClickListener(closeListener == null ? new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewUtils.removeFloatingView(PluginApkResourcesHelper.getContext(), layoutWithCloseButton);
      }
    } : closeListener);
    return layoutWithCloseButton;
  }

  /**
   * Smoothly scrolls the ScrollView to the bottom of its content without
   * moving the focus, unlike ScrollView.fullScroll(View.FOCUS_DOWN).
   */
  public static void fullScrollToBottom(final ScrollView scrollView) {
    // The delta is the child's bottom plus the bottom padding, minus the current visible bottom.
    // With scrollY 0, height 800 and a child ending at 2000 with 20 px padding, the view scrolls
    // by 2020 - 800 = 1220. With no child, the view's own height stands in as the content bottom.
    final int containerTop = scrollView.getScrollY();
    final int height = scrollView.getHeight();
    int scrollViewBottom = height;
    final int count = scrollView.getChildCount();
    if (count > 0) {
      View view = (View) scrollView.getChildAt(0);
      scrollViewBottom = view.getBottom() + scrollView.getPaddingBottom();
    }
    final int containerBottom = containerTop + height;
    int delta = scrollViewBottom - containerBottom;
    scrollView.smoothScrollBy(0, delta);
  }

  /**
   * Turns the display rotation into an ActivityInfo constant, including the reverse orientations.
   * The natural orientation is inferred from the current size. For example, rotation 90 at 1920 x
   * 1080 means a portrait-natural device turned sideways, which gives LANDSCAPE. Rotation 90 at
   * 1080 x 1920 falls to the second branch and gives PORTRAIT.
   */
  @TargetApi(Build.VERSION_CODES.FROYO)
  public static int getScreenOrientation(Activity activity) {
    int rotation =
        activity.getWindowManager().getDefaultDisplay().getRotation();
    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    int orientation;
    // if the device's natural orientation is portrait:
    if ((rotation == Surface.ROTATION_0
        || rotation == Surface.ROTATION_180) && height > width
        ||
        (rotation == Surface.ROTATION_90
        || rotation == Surface.ROTATION_270) && width > height) {
      switch (rotation) {
        case Surface.ROTATION_0:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_180:
          orientation =
              ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        case Surface.ROTATION_270:
          orientation =
              ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        default:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
      }
      // if the device's natural orientation is landscape or if the device
      // is square:
    } else {
      switch (rotation) {
        case Surface.ROTATION_0:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_180:
          orientation =
              ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        case Surface.ROTATION_270:
          orientation =
              ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        default:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
      }
    }

    return orientation;
  }

  /**
   * Makes the first occurrence of button inside title clickable, bold and tinted with the green
   * primary color, with all three spans covering the same range. For title "Need help? Feedback"
   * and button "Feedback", that range runs from 11 to 19.
   */
  public static void setFeedbackText(TextView feedbackBtn, String title, String button, ClickableSpan clickableSpan) {
    int start = title.indexOf(button);
    int end = start + button.length();
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(title);
    stringBuilder
        .setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    stringBuilder.setSpan(
        new ForegroundColorSpan(
            feedbackBtn.getContext().getResources()
                .getColor(R.color.green_primary)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight hides the
    // selection background shown while the span is pressed.
    feedbackBtn.setMovementMethod(LinkMovementMethod.getInstance());
    feedbackBtn.setHighlightColor(
        feedbackBtn.getContext().getResources()
            .getColor(R.color.mario_sdk_transparent));

    feedbackBtn.setText(stringBuilder);
  }

}
