/*
 * Declares one contract: an object that can hand back an Android View.
 */
package com.brarofen.mariosdk.plugin.apk.view;

import android.view.View;

public interface BaseView {
  View getView();
}
