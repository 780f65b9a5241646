/*
 * Supplies the payment history card. Its view is built from v2_pay_history_layout and bound by a
 * fresh PayItemBinder, which adds a colored status text to the common fields.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.binder.PayItemBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.PayItem;
import com.brarofen.mariosdk.plugin.apk.utils.ViewUtils;

public class PayItemCardGenerator implements CardGenerator<PayItem> {

  @Override
  public View newView(ViewGroup parent) {
    return ViewUtils.newInstance(parent, R.layout.v2_pay_history_layout);
  }

  @Override
  public ViewBinder<PayItem> newBinder() {
    return new PayItemBinder();
  }

}
