package com.brarofen.mariosdk.plugin.apk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.model.PlayerModel;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

/**
 * One row of a ranking list: rank, player, score.
 */
public class RankListItem extends LinearLayout {

  public RankListItem(Context context) {
    super(context);
  }

  public RankListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static RankListItem newInstance(Context context) {
    return (RankListItem) LayoutInflater.from(context).inflate(R.layout.mario_sdk_rank_list_item,
        null);
  }

  public void bind(PlayerModel player) {
    ((TextView) findViewById(R.id.mario_sdk_rank)).setText(String.valueOf(player.getRank()));
    ((TextView) findViewById(R.id.mario_sdk_nick)).setText(
        TextUtils.isEmpty(player.getNickName()) ? player.getUid() : player.getNickName());
    ((TextView) findViewById(R.id.mario_sdk_score)).setText(
        Utils.formatNumberWithUSStyle(player.getScore()));
  }
}
