/*
 * Lists recharge gift products, one row per model, with an HTML title and description, a price
 * button and a network-loaded icon. Tapping a row's button starts a continued-recharge payment for
 * that row's product through PayImpl. The adapter keeps its own list, filled from the constructor
 * argument and extended by setData.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.continueRecharge;

import android.app.Activity;
import android.text.Html;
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
import com.brarofen.oakenshield.pay.PayImpl;

import java.util.ArrayList;
import java.util.List;

public class ContinueRechargeGiftListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; the constructor copies the caller's elements into it, so later edits
     * to the caller's list are not reflected here.
     */
    private List<ContinueRechargeProductModel> list = new ArrayList<ContinueRechargeProductModel>();

    private Activity context;

    public ContinueRechargeGiftListAdapter(Activity context, List<ContinueRechargeProductModel> list) {
        this.list.clear();
        this.context = context;
        this.list.addAll(list);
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
        // The position doubles as the id, so ids are not stable when items are added or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a row and looks up its child views only when there is no recycled view; the
        // holder cached in the tag spares those lookups on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_recharge_gift_item, null);
            holder.image = (AsyncImageView) convertView.findViewById(R.id.game_gift_icon);
            holder.title = (TextView) convertView.findViewById(R.id.game_gift_title);
            holder.info = (TextView) convertView.findViewById(R.id.game_gift_info);
            holder.button = (Button) convertView.findViewById(R.id.game_gift_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ContinueRechargeProductModel item = list.get(position);
        
        // Concatenating with "" turns a null title or description into the text "null" instead of
        // passing null to Html.fromHtml.
        holder.title.setText(Html.fromHtml("" + item.getTitle()));
        holder.info.setText(Html.fromHtml("" + item.getDescription()));

        // Prefixes the display price with a currency sign and adds a trailing space, so a
        // priceShow of 6 shows the sign, then 6, then a space.
        holder.button.setText(String.format("\uFFE5%s ", item.getPriceShow()));
        // A new listener is set on every bind so that a recycled button pays for the current row's
        // item, not the one it showed before.
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goPay(item.getCodeId(), item.getTitle(), item.getPriceShow(), item.getPrice());
            }
        });
        AsyncImageViewUtil.loadImage(holder.image, new ImageUri(item.getIconUrl(), ImageUri.ImageUriType.NETWORK),
                R.color.mario_sdk_bg_image_default);

        return convertView;
    }

    /**
     * Appends rather than replaces, so passing the same list twice duplicates every row.
     */
    public void setData(List<ContinueRechargeProductModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; changing it without notifyDataSetChanged leaves
     * the rows out of date.
     */
    public List<ContinueRechargeProductModel> getData() {
        return list;
    }

    // 直接进入支付界面
    private void goPay(final long codeId, final String title, final String price, final long originPrice) {

        // Hands the whole payment flow to the PayImpl instance for this activity, passing both the
        // display price string and the numeric price.
        PayImpl.getInstance(context).continueRecharge(context, codeId, title, price, originPrice);
    }

    class ViewHolder {
        public AsyncImageView image;
        public TextView title;
        public TextView info;
        public Button button;
    }
}
