package com.brarofen.mariosdk.plugin.apk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.vip.VipModel;

/**
 * A page's header showing the user's VIP rank: its title, and the VIP mark for a VIP.
 */
public class VipHeader extends LinearLayout {

  private final VipModel vipModel = new VipModel();
  private final ImageView vipMark;
  private final TextView rankTitle;

  public VipHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    vipMark = new ImageView(context);
    vipMark.setImageResource(R.drawable.ic_vip);
    vipMark.setVisibility(GONE);
    addView(vipMark);
    rankTitle = new TextView(context);
    addView(rankTitle);
  }

  /**
   * Loads the user's rank and shows it once it is had.
   */
  public void update() {
    vipModel.loadData(getContext(), new Runnable() {
      @Override
      public void run() {
        rankTitle.setText(vipModel.rankTitle);
        vipMark.setVisibility(vipModel.isVip() ? View.VISIBLE : View.GONE);
      }
    });
  }

}
