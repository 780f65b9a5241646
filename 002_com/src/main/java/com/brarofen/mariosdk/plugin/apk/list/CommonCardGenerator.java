/*
 * Supplies cards whose layout id the caller chooses. CommonBinder fills any such layout and skips
 * each icon, title, sub_title or button view the layout lacks, so the layouts only need the views
 * they use.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.list.binder.CommonBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.CommonModel;
import com.brarofen.mariosdk.plugin.apk.utils.ViewUtils;

public class CommonCardGenerator implements CardGenerator<CommonModel> {

  private final int layoutId;

  public CommonCardGenerator(int layoutId) {
    this.layoutId = layoutId;
  }

  @Override
  public View newView(ViewGroup parent) {
    return ViewUtils.newInstance(parent, layoutId);
  }

  @Override
  public ViewBinder<CommonModel> newBinder() {
    return new CommonBinder();
  }
}
