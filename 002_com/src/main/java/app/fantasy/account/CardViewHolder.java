/*
 * Holder exposing a card's title, subtitle, image, description and action-button widgets;
 * CardViewBinder null-checks every getter, so any of them may return null.
 */
package app.fantasy.account;

import android.widget.Button;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;

public interface CardViewHolder extends ViewHolder {
  TextView getTitleView();

  TextView getSubtitleView();

  AsyncImageView getImageView();

  TextView getDescriptionView();

  Button getActionButton();
}
