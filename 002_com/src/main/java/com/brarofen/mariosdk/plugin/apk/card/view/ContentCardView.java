package com.brarofen.mariosdk.plugin.apk.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.plugin.apk.R;

/**
 * A card of icon, title, subtitle, description and an action button, as laid out in the layout
 * that holds it.
 */
public class ContentCardView extends LinearLayout implements BaseCardView {

  public ContentCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public AsyncImageView getIconView() {
    return (AsyncImageView) findViewById(R.id.icon);
  }

  @Override
  public TextView getTitleView() {
    return (TextView) findViewById(R.id.title);
  }

  @Override
  public TextView getDescriptionView() {
    return (TextView) findViewById(R.id.description);
  }

  @Override
  public TextView getSubTitleView() {
    return (TextView) findViewById(R.id.sub_title);
  }

  @Override
  public Button getSubActionButtonView() {
    return (Button) findViewById(R.id.action);
  }

  @Override
  public ImageView getBadgeView() {
    return null;
  }

  @Override
  public View getView() {
    return this;
  }
}
