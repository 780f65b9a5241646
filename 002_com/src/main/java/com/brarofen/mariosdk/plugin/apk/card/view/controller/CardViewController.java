package com.brarofen.mariosdk.plugin.apk.card.view.controller;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.image.ImageUri;
import com.brarofen.image.util.AsyncImageViewUtil;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.action.Action;
import com.brarofen.mariosdk.plugin.apk.card.view.BaseCardView;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.CardViewModel;

/**
 * Binds a CardViewModel onto a card. Each part is skipped when the card doesn't provide that
 * view.
 */
public class CardViewController implements BaseController<BaseCardView, CardViewModel> {

  @Override
  public void bind(BaseCardView view, CardViewModel model) {
    fillTitle(view, model);
    fillSubTitle(view, model);
    fillDescription(view, model);
    fillIcon(view, model);
    fillAction(view, model);
    // A click listener is attached only when there is a root view and the model gives an action
    // for it.
    if (view.getView() != null) {
      final Action action = model.getCardAction(view.getView());
      if (action != null) {
        view.getView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            action.execute();
          }
        });
      }
    }
  }

  private void fillTitle(BaseCardView view, CardViewModel model) {
    if (view.getTitleView() != null) {
      view.getTitleView().setText(model.getTitle(view.getTitleView()));
    }
  }

  protected void fillSubTitle(BaseCardView view, CardViewModel model) {
    if (view.getSubTitleView() != null) {
      // The subtitle is copied into a new builder, so a null subtitle sets empty text.
      SpannableStringBuilder builder = new SpannableStringBuilder();
      CharSequence subtitle = model.getSubTitle(view.getSubTitleView());
      if (subtitle != null) {
        builder.append(subtitle);
      }
      view.getSubTitleView().setText(builder);
    }
  }

  private void fillDescription(BaseCardView view, CardViewModel model) {
    if (view.getDescriptionView() != null) {
      view.getDescriptionView().setText(model.getDescription());
    }
  }

  /**
   * No load is started for a null or empty URL. The color resource is passed as the default image.
   */
  protected void fillIcon(BaseCardView view, CardViewModel model) {
    if (view.getIconView() != null && !TextUtils.isEmpty(model.getIcon())) {
      AsyncImageViewUtil.loadImage(view.getIconView(), new ImageUri(model.getIcon(),
          ImageUri.ImageUriType.NETWORK), R.color.mario_sdk_bg_image_default);
    }
  }

  protected void fillAction(BaseCardView view, CardViewModel model) {
    if (view.getSubActionButtonView() != null) {
      // The action button is always hidden.
      view.getSubActionButtonView().setVisibility(View.GONE);
    }
  }
}
