package com.brarofen.logv3.toolkit;

import android.view.View;

/** A screen that logs its own card shows. */
public interface BaseLogActivityInterface {
  void onLogCardShow(View view);
}
