package com.brarofen.sdk_ui_framework;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.image.view.AsyncImageView;

/**
 * An application's icon, loaded like any network image.
 */
public class ApplicationIcon extends AsyncImageView {

  public ApplicationIcon(Context context) {
    super(context);
  }

  public ApplicationIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
