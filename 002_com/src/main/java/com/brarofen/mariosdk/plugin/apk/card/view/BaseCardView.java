/*
 * Declares what a card view exposes on top of BaseView: an async icon, title, subtitle and
 * description texts, a secondary action button and a badge image.
 */
package com.brarofen.mariosdk.plugin.apk.card.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.plugin.apk.view.BaseView;

public interface BaseCardView extends BaseView {
  AsyncImageView getIconView();

  TextView getTitleView();

  TextView getDescriptionView();

  TextView getSubTitleView();

  Button getSubActionButtonView();

  ImageView getBadgeView();
}
