package com.brarofen.mariosdk.plugin.apk.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;

/**
 * A content card with its own button and a further description under it.
 */
public class ExtraDescCardView extends LinearLayout implements BaseContentCardView {

  public ExtraDescCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static ExtraDescCardView newInstance(ViewGroup parent) {
    return (ExtraDescCardView) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.mario_sdk_extra_desc_card, parent, false);
  }

  @Override
  public BaseCardView getCardView() {
    return (BaseCardView) findViewById(R.id.content_card);
  }

  @Override
  public Button getButton() {
    return (Button) findViewById(R.id.game_gift_button);
  }

  public TextView getDescriptionView() {
    return (TextView) findViewById(R.id.game_gift_info);
  }

  @Override
  public View getView() {
    return this;
  }
}
