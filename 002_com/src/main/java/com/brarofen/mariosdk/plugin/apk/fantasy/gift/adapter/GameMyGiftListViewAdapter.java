/*
 * Backs a ListView of gifts the user already holds, showing each gift's subject, content and icon
 * with a button whose state depends on whether the gift has expired. Expiry is judged against
 * currentTime, a timestamp taken when the adapter is built and again on each setData, not at each
 * redraw. A gift that expires while the list is on screen therefore keeps its enabled button until
 * new data arrives. The list passed in is kept by reference, and setData swaps it for another. An
 * enabled button hands the gift to GameGiftUtil.clickMyGift, with no refresh callback.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brarofen.account.widget.AlwaysMarqueeTextView;
import com.brarofen.image.ImageUri;
import com.brarofen.image.util.AsyncImageViewUtil;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.util.GameGiftUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameMyGiftListViewAdapter extends BaseAdapter {

    private List<GiftModel> list = new ArrayList<GiftModel>();
    private Activity context;
    private String packageName;
    /**
     * Milliseconds since the epoch, from Date.getTime. The field is public, so other code can read
     * or reset the cutoff that getView uses.
     */
    public Long currentTime = new Date().getTime();

    public GameMyGiftListViewAdapter(Activity context, List<GiftModel> list, String packageName) {
        this.list.clear();
        this.context = context;
        this.packageName = packageName;
        // Keeps the caller's list itself, so edits to that list show after notifyDataSetChanged.
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_my_gift_item, null);
            holder.image = (AsyncImageView) convertView.findViewById(R.id.game_gift_icon);
            holder.title = (AlwaysMarqueeTextView) convertView.findViewById(R.id.game_gift_title);
            holder.info = (AlwaysMarqueeTextView) convertView.findViewById(R.id.game_gift_info);
            holder.button = (Button) convertView.findViewById(R.id.game_gift_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GiftModel item = list.get(position);
        holder.title.setText("" + item.getSubject());
        holder.info.setText("" + item.getContent());

        // The test is strictly greater: with currentTime at 1000, an end stamp of 1001 shows the
        // gift and an end stamp of 1000 counts as overdue. The end stamp is compared as
        // milliseconds.
        if (item.getEndDateStamp() > currentTime) {
            holder.button.setText(R.string.mario_sdk_game_gift_show);
            holder.button.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.mario_sdk_button_bg));
            holder.button.setEnabled(true);
            // Each bind sets a new listener, so on a recycled row a click acts on the gift the row
            // now shows.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameGiftUtil.clickMyGift(context, item, packageName);
                }

            });
        } else {
            holder.button.setText(R.string.mario_sdk_game_gift_overdue);
            holder.button.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.mario_sdk_button_disable_bg));
            holder.button.setEnabled(false);
        }

        AsyncImageViewUtil.loadImage(holder.image, new ImageUri(item.getIcons().getPx78(),
                ImageUri.ImageUriType.NETWORK), R.color.mario_sdk_bg_image_default);
        return convertView;
    }

    public void setData(List<GiftModel> giftList) {
        // The cutoff is refreshed before the new list is shown, so expiry reflects the time of
        // this call.
        currentTime = new Date().getTime();
        // Replaces rather than appends, unlike GameGiftListViewAdapter.setData.
        this.list = giftList;
        this.notifyDataSetChanged();
    }

    public List<GiftModel> getData() {
        return list;
    }

    class ViewHolder {
        public AsyncImageView image;
        public AlwaysMarqueeTextView title;
        public AlwaysMarqueeTextView info;
        public Button button;
    }
}
