/*
 * Fills a payment history card: the common fields through CommonBinder, then the status view's
 * text and color from the payment status.
 */
package com.brarofen.mariosdk.plugin.apk.list.binder;

import android.view.View;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.ViewBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.PayItem;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

public class PayItemBinder implements ViewBinder<PayItem> {

  /**
   * Created on the first bind and reused for later binds of the same view.
   */
  private CommonBinder commonBinder;

  @Override
  public void bindView(View convertView, PayItem model) {
    if (commonBinder == null) {
      commonBinder = new CommonBinder();
    }
    commonBinder.bindView(convertView, model);

    TextView status = (TextView) convertView.findViewById(R.id.status);

    // With no status, the common fields are still bound, and the status view is cleared.
    if (model.getStatus() == null) {
      status.setText("");
      return;
    }

    // CREATE and FINISH both show the unpaid text in grey, SERVERFINISH shows success in green,
    // and ERROR shows failed in grey. Any other status leaves the view's text and color as they
    // were.
    switch (model.getStatus()) {
      case CREATE:
      case FINISH:
        status.setTextColor(PluginApkResourcesHelper.getColor(R.color.grey_60));
        status.setText(R.string.pay_status_unpay);
        break;
      case SERVERFINISH:
        status.setTextColor(PluginApkResourcesHelper.getColor(R.color.green_primary));
        status.setText(R.string.pay_status_success);
        break;
      case ERROR:
        status.setTextColor(PluginApkResourcesHelper.getColor(R.color.grey_60));
        status.setText(R.string.pay_status_failed);
        break;
      default:
        break;
    }

  }
}
