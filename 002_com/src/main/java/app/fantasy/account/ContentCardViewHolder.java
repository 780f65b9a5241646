/*
 * Adapts a ContentCardView to CardViewHolder by passing the wrapped card to ContentCardView's
 * static accessor for each widget.
 */
package app.fantasy.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.plugin.apk.card.view.ContentCardView;

public class ContentCardViewHolder implements CardViewHolder {

  final ContentCardView view;

  public ContentCardViewHolder(ContentCardView view) {
    this.view = view;
  }

  @Override
  public TextView getTitleView() {
    return ContentCardView.getTitleView(view);
  }

  @Override
  public TextView getSubtitleView() {
    return ContentCardView.getSubtitleView(view);
  }

  @Override
  public AsyncImageView getImageView() {
    return ContentCardView.getImageView(view);
  }

  @Override
  public TextView getDescriptionView() {
    return ContentCardView.getDescriptionView(view);
  }

  @Override
  public Button getActionButton() {
    return ContentCardView.getActionButton(view);
  }

  /**
   * Returning the card itself makes CardViewBinder attach its click listener to the whole card.
   */
  @Override
  public View getView() {
    return view;
  }

}
