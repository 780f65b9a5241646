/*
 * Describes a content card view made of one card view plus its own button.
 */
package com.brarofen.mariosdk.plugin.apk.card.view;

import android.widget.Button;

import com.brarofen.mariosdk.plugin.apk.view.BaseView;

public interface BaseContentCardView extends BaseView {
  BaseCardView getCardView();

  Button getButton();
}
