/*
 * Fills a bonus card in three steps: first the common fields, then the amount in the price view
 * with a font size picked from the amount's length, then the gift_bg background from the model.
 */
package com.brarofen.mariosdk.plugin.apk.list.binder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.ViewBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.BonusItem;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

public class BonusItemBinder implements ViewBinder<BonusItem> {

  private static final int MAX_TYPE_SIZE = 5;
  private static final int MIDDLE_TYPE_SIZE = 3;

  /**
   * Created on the first bind and reused, since this binder stays attached to its view across
   * rebinds.
   */
  private CommonBinder commonBinder;

  @Override
  public void bindView(View convertView, BonusItem model) {
    if (commonBinder == null) {
      commonBinder = new CommonBinder();
    }
    commonBinder.bindView(convertView, model);

    // 设置面额
    TextView priceText = (TextView) convertView.findViewById(R.id.price);
    priceText.setText(model.getAmount());
    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(model.getAmount().length()));
    // 设置背景
    View layout = convertView.findViewById(R.id.gift_bg);
    layout.setBackgroundResource(model.getBgId());
  }

  private static float getPixelSize(int id) {
    return PluginApkResourcesHelper.getResources().getDimensionPixelSize(id);
  }

  /**
   * Longer amounts get smaller text. Length 5 or more uses the mini size, 3 or 4 the small size,
   * and 0 to 2 the big size; for example, "10000" is mini, "100" is small and "50" is big.
   */
  private float getFontSize(int length) {
    if (length >= MAX_TYPE_SIZE) {
      return getPixelSize(R.dimen.mario_sdk_money_mini_size);
    } else if (length >= MIDDLE_TYPE_SIZE) {
      return getPixelSize(R.dimen.mario_sdk_money_small_size);
    } else {
      return getPixelSize(R.dimen.mario_sdk_money_big_size);
    }
  }
}
