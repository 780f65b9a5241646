package com.brarofen.mariosdk.plugin.apk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.mariosdk.plugin.apk.R;

/**
 * The root of a floating notification (layout v2_welcome_notification_frame): a content slot and
 * a close button over its corner.
 */
public class WelcomeNotificationFrame extends FrameLayout {

  private View contentView;

  public WelcomeNotificationFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setContentView(View contentView) {
    ViewGroup container = (ViewGroup) findViewById(R.id.content);
    if (this.contentView != null) {
      container.removeView(this.contentView);
    }
    this.contentView = contentView;
    container.addView(contentView);
  }

  public View getContentView() {
    return contentView;
  }

  public void setCloseOnClickListener(OnClickListener listener) {
    findViewById(R.id.close).setOnClickListener(listener);
  }
}
