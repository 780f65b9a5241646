package com.brarofen.mariosdk.plugin.apk.fantasy.floating.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The full-screen dim layer behind the open sub bar; a tap on it closes the bar.
 */
public class StartingBackgroundView extends View {

  private static final int DIM_COLOR = Color.argb(0x66, 0, 0, 0);

  public StartingBackgroundView(Context context) {
    super(context);
  }

  public static StartingBackgroundView newInstance(Context context) {
    StartingBackgroundView view = new StartingBackgroundView(context);
    view.setBackgroundColor(DIM_COLOR);
    return view;
  }
}
