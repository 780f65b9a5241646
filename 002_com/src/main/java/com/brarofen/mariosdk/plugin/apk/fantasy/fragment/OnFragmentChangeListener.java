/*
 * Callback for switching to another FFActivity item, passing an extra Bundle and an animation
 * flag.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.fragment;

import android.os.Bundle;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;

public interface OnFragmentChangeListener {

  /**
   * 第3个参数表示是否要加动画
   */
  void onFragmentChange(FFActivity.FFItem item, Bundle extra, boolean switchAnimation);

}
