/*
 * Backs a ListView of claimable gifts through the standard BaseAdapter contract, recycling row
 * views through a ViewHolder. The constructor copies the given gifts into the adapter's own list,
 * setData appends more gifts and redraws, and getData returns that internal list itself. Tapping
 * an unclaimed gift logs the click with a VIP or PT tag and asks GameGiftUtil to claim it. On
 * callback the adapter redraws the whole list, so every row reads its item's received flag again.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import java.util.List;

public class GameGiftListViewAdapter extends BaseAdapter {

  private List<GiftModel> list = new ArrayList<GiftModel>();
  private Activity context;
  /**
   * Chooses the VIP or PT tag sent with click reports. It does not change what the rows show.
   */
  private boolean vip;
  private String packageName;
  
  public GameGiftListViewAdapter(Activity context, List<GiftModel> list, String packageName, boolean vip) {
    this.list.clear();
    this.context = context;
    this.packageName = packageName;
    // Copies the caller's entries, so later changes to the caller's list are not seen here unless
    // passed through setData.
    this.list.addAll(list);
    this.vip = vip;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so a row's id changes whenever items before it change.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    // A recycled row already carries its ViewHolder in its tag, so inflation and findViewById run
    // only for new rows.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_gift_item, null);
      holder.image = (AsyncImageView) convertView.findViewById(R.id.game_gift_icon);
      holder.title = (TextView) convertView.findViewById(R.id.game_gift_title);
      holder.info = (TextView) convertView.findViewById(R.id.game_gift_info);
      holder.info2 = (TextView) convertView.findViewById(R.id.game_gift_info2);
      holder.button = (Button) convertView.findViewById(R.id.game_gift_button);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    final GiftModel item = list.get(position);
    holder.title.setText("" + item.getSubject());
    holder.info2.setText("" + item.getContent());
    holder.info.setText(StringUtil.getGiftItemNumberInfo(context,item.getReceivedCount(), item.getRemnantCount()));

    // Rows are recycled, so both branches set text, background and enabled state. This keeps
    // styling from the gift the view showed before from carrying over.
    if (item.getIsReceived()) {
      holder.button.setText(R.string.mario_sdk_game_gift_has_received);
      holder.button.setBackgroundDrawable(context.getResources().getDrawable(
          R.drawable.mario_sdk_button_disable_bg));
      holder.button.setEnabled(false);
    } else {
      holder.button.setText(R.string.mario_sdk_gift_get);
      holder.button.setBackgroundDrawable(context.getResources().getDrawable(
          R.drawable.mario_sdk_button_bg));
      holder.button.setEnabled(true);
      holder.button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Logged with code 5 and VIP or PT from the constructor flag, before the claim starts.
          LogHelper.reportVipClick(5, vip?"VIP":"PT", item.getId());
          GameGiftUtil.clickNormalGift(context, item, packageName, new GameGiftRefreshListener() {
            
            @Override
            public void refreshGift(GiftModel giftModel) {
              // Redraws every visible row instead of touching this button. The new state shows
              // only through the item's received flag as getView reads it.
              GameGiftListViewAdapter.this.notifyDataSetChanged();
            }
          });
        }
      });
    }

    AsyncImageViewUtil.loadImage(holder.image, new ImageUri(item.getIcons().getPx78(),
        ImageUri.ImageUriType.NETWORK), R.color.mario_sdk_bg_image_default);
    return convertView;
  }

  public void setData(List<GiftModel> giftList) {
    // Appends rather than replaces, so passing the same list twice shows each gift twice.
    list.addAll(giftList);
    this.notifyDataSetChanged();
  }

  public List<GiftModel> getData() {
    return list;
  }

  class ViewHolder {
    public AsyncImageView image;
    public TextView title;
    public TextView info;
    public TextView info2;
    public Button button;
  }
}
