/*
 * Views expose their underlying Android View through getView for controllers.
 */
package com.brarofen.plugin.bridge.mvc;

import android.view.View;

public interface BaseView {

  View getView();

}
