/*
 * Fills the per-game entries of a PageAdapter-driven gift page, each showing a title, icon and
 * claim button taken from one GiftModel. The caller's list is held by reference and may contain
 * null entries. A null entry makes its view invisible, so the entry still takes up its slot.
 * Claiming logs the click and passes the gift to GameGiftUtil, and the callback restyles the
 * captured button from the returned model. getDivider returns null, so this adapter supplies no
 * separator view.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.image.ImageUri;
import com.brarofen.image.util.AsyncImageViewUtil;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener.GameGiftRefreshListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.util.GameGiftUtil;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;
import com.brarofen.sdk_ui_framework.ApplicationIcon;

import java.util.ArrayList;

public class GameGiftMainItemAdapter extends PageAdapter {

  private ArrayList<GiftModel> list;
  private Activity context;
  private String packageName;
  /**
   * Selects the VIP or PT tag sent in click reports.
   */
  private boolean vip;

  public GameGiftMainItemAdapter(Activity context, ArrayList<GiftModel> list, String packageName,
      boolean vip) {
    this.packageName = packageName;
    this.context = context;
    this.list = list;
    this.vip = vip;
  }

  @Override
  public View getView() {
    // Inflated without a parent, so layout_ attributes on the root element are not applied.
    View root = LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_gift_main_item, null);
    return root;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public void addContent(final View view, int position) {
    ApplicationIcon iconView = (ApplicationIcon) view.findViewById(R.id.game_icon);
    TextView titleView = (TextView) view.findViewById(R.id.game_name);
    final Button btn = (Button) view.findViewById(R.id.game_button);
    final GiftModel item = list.get(position);
    if (item != null) {
      // The title comes from getTitle, where the gift-row adapters use getSubject.
      titleView.setText("" + item.getTitle());
      // A received gift disables the button. Otherwise the button is enabled and claims the gift
      // on click.
      if (item.getIsReceived()) {
        btn.setText(R.string.mario_sdk_game_gift_has_received);
        btn.setBackgroundDrawable(context.getResources().getDrawable(
            R.drawable.mario_sdk_button_disable_bg));
        btn.setEnabled(false);
      } else {
        btn.setText(R.string.mario_sdk_gift_get);
        btn.setBackgroundDrawable(context.getResources().getDrawable(
            R.drawable.mario_sdk_button_bg));
        btn.setEnabled(true);
        btn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Uses code 4 with the VIP or PT tag, while GameGiftLinearLayoutAdapter sends code 4
            // with PRESENT.
            LogHelper.reportVipClick(4,vip?"VIP":"PT", item.getId());
            GameGiftUtil.clickNormalGift(context, item, packageName, new GameGiftRefreshListener() {
              @Override
              public void refreshGift(GiftModel giftModel) {
                if (giftModel.getIsReceived()) {
                  btn.setText(R.string.mario_sdk_game_gift_has_received);
                  btn.setBackgroundDrawable(context.getResources().getDrawable(
                      R.drawable.mario_sdk_button_disable_bg));
                  btn.setEnabled(false);
                } else {
                  btn.setText(R.string.mario_sdk_gift_get);
                  btn.setBackgroundDrawable(context.getResources().getDrawable(
                      R.drawable.mario_sdk_button_bg));
                  btn.setEnabled(true);
                }
              }
            });
          }
        });
      }
      AsyncImageViewUtil.loadImage(iconView,
          new ImageUri(item.getIcons().getPx78(), ImageUri.ImageUriType.NETWORK),
          R.color.mario_sdk_bg_image_default);
    } else{
      // INVISIBLE rather than GONE, so an empty slot keeps its space and the entries around it
      // don't shift.
      view.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public View getDivider() {
    return null;
  }
}
