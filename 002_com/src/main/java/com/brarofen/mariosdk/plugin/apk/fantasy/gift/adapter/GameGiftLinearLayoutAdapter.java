/*
 * Supplies gift rows to a PageAdapter-driven container. Each call to getView inflates a fresh gift
 * item view, addContent fills that view from the GiftModel at the given position, and getDivider
 * inflates the separator placed between rows. The constructor keeps the caller's list by
 * reference, so that list must still hold getCount() entries when addContent runs. An unclaimed
 * gift's button starts the claim through GameGiftUtil, and the callback restyles that same button
 * from the model it returns.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.image.ImageUri;
import com.brarofen.image.util.AsyncImageViewUtil;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener.GameGiftRefreshListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.util.GameGiftUtil;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.util.StringUtil;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

import java.util.ArrayList;
import java.util.Date;

public class GameGiftLinearLayoutAdapter extends PageAdapter {

  private ArrayList<GiftModel> list;
  private Activity context;
  private String packageName;
  private Long currentTime = new Date().getTime();

  public GameGiftLinearLayoutAdapter(Activity context, ArrayList<GiftModel> list,
      String packageName) {
    this.packageName = packageName;
    this.context = context;
    this.list = list;
  }

  @Override
  public View getView() {
    // No parent is passed, so layout_ attributes on the item layout's root element are not applied
    // here.
    return LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_gift_item, null, false);
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public void addContent(final View view, int position) {
    AsyncImageView iconView = (AsyncImageView) view.findViewById(R.id.game_gift_icon);
    TextView titleView = (TextView) view.findViewById(R.id.game_gift_title);
    TextView infoView = (TextView) view.findViewById(R.id.game_gift_info);
    TextView info2View = (TextView) view.findViewById(R.id.game_gift_info2);
    final Button btn = (Button) view.findViewById(R.id.game_gift_button);
    final GiftModel item = list.get(position);

    titleView.setText("" + item.getSubject());
    info2View.setText("" + item.getContent());
    // StringUtil combines the received and remaining counts into one line of text.
    infoView.setText(
        StringUtil.getGiftItemNumberInfo(context, item.getReceivedCount(), item.getRemnantCount()));
    // A received gift gets a disabled button with the disabled background. Otherwise the button is
    // enabled and wired to claim the gift.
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
          // The click is reported with code 4 and the PRESENT tag before the claim starts, so it
          // is logged whatever the claim's outcome.
          LogHelper.reportVipClick(4, "PRESENT", item.getId());
          GameGiftUtil.clickNormalGift(context, item,
              packageName, new GameGiftRefreshListener() {
                @Override
                public void refreshGift(GiftModel giftModel) {
                  // The received flag comes from the model passed back to the callback, not from
                  // item. Only the button captured for this row is restyled.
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
    // The model's Px78 icon URL is fetched as a network image, with the default background color
    // shown until it loads.
    AsyncImageViewUtil.loadImage(iconView,
        new ImageUri(item.getIcons().getPx78(), ImageUri.ImageUriType.NETWORK),
        R.color.mario_sdk_bg_image_default);
  }

  @Override
  public View getDivider() {
    // The divider is inflated fresh on each call, so every separator is its own view.
    return LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_gift_divider, null);
  }
}
