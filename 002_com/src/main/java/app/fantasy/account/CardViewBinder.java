/*
 * Fills a CardViewHolder's widgets from a CardViewModel in a fixed order: title, subtitle,
 * description, image and action button, then a click handler on the card's root view. Each step
 * checks its widget for null first, so a holder that lacks a widget has that step skipped instead
 * of failing. bindSubtitle, bindImage, bindFooter and bindAction are protected so a subclass can
 * replace just those steps.
 */
package app.fantasy.account;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.image.ImageUri;
import com.brarofen.mariosdk.plugin.apk.R;

public class CardViewBinder implements CardBinder<CardViewHolder, CardViewModel> {

  public CardViewBinder() {

  }

  @Override
  public void bind(CardViewHolder holder, CardViewModel model) {
    bindTitle(holder, model);
    bindSubtitle(holder, model);
    bindDescription(holder, model);
    bindExtra(holder, model);
    bindImage(holder, model);
    bindFooter(holder, model);
    bindAction(holder, model);
    // The model builds the click action from the root view; no listener is set when the view or
    // the action is null.
    if (holder.getView() != null) {
      ClickAction clickAction = model.getAction(holder.getView());
      if (clickAction != null) {
        holder.getView().setOnClickListener(new CardClickListener(this, clickAction));
      }
    }
  }

  private void bindTitle(CardViewHolder holder, CardViewModel model) {
    if (holder.getTitleView() != null) {
      holder.getTitleView().setText(model.getTitle(holder.getTitleView()));
    }
  }

  protected void bindSubtitle(CardViewHolder holder, CardViewModel model) {
    if (holder.getSubtitleView() != null) {
      // Building into a SpannableStringBuilder turns a null subtitle into empty text, so a reused
      // view does not keep its old subtitle.
      SpannableStringBuilder builder = new SpannableStringBuilder();
      CharSequence subtitleStr = model.getSubtitle(holder.getSubtitleView());
      if (subtitleStr != null) {
        builder.append(subtitleStr);
      }
      holder.getSubtitleView().setText(builder);
    }
  }

  private void bindDescription(CardViewHolder holder, CardViewModel model) {
    if (holder.getDescriptionView() != null) {
      holder.getDescriptionView().setText(model.getDescription());
    }
  }

  private void bindExtra(CardViewHolder holder, CardViewModel model) {
  }

  protected void bindImage(CardViewHolder holder, CardViewModel model) {
    // No load starts when the URL is null or empty, so the image view keeps whatever it showed;
    // otherwise the URL is loaded as a network image, with the default-image color resource passed
    // to ImageLoader.
    if (holder.getImageView() != null && !TextUtils.isEmpty(model.getImageUrl())) {
      ImageLoader.load(holder.getImageView(), new ImageUri(model.getImageUrl(),
          ImageUri.ImageUriType.NETWORK), R.color.mario_sdk_bg_image_default);
    }
  }

  protected void bindFooter(CardViewHolder holder, CardViewModel model) {
  }

  protected void bindAction(CardViewHolder holder, CardViewModel model) {
    if (holder.getActionButton() != null) {
      // The action button is always hidden.
      holder.getActionButton().setVisibility(View.GONE);
    }
  }

}
