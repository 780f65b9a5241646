/*
 * Fills a card's shared views from a CommonModel: icon, title, sub_title, button and the card
 * click. Each view is found by id. Text is set only when the view exists, is a TextView and the
 * model's value is non-empty, and the icon is hidden when there is nothing to show, so one binder
 * serves many layouts.
 */
package com.brarofen.mariosdk.plugin.apk.list.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.list.ViewBinder;
import com.brarofen.mariosdk.plugin.apk.list.model.CommonModel;

public class CommonBinder implements ViewBinder<CommonModel> {

  @Override
  public void bindView(View convertView, final CommonModel model) {
    View icon = convertView.findViewById(R.id.icon);
    if (!TextUtils.isEmpty(model.getIcon()) && icon instanceof ImageView) {
      icon.setVisibility(View.VISIBLE);
      // A digits-only value such as "123" is taken as a drawable resource id, and one beyond int
      // range makes Integer.valueOf throw NumberFormatException. Any other value is loaded as a
      // network image with a default color placeholder, which needs the icon view to be an
      // AsyncImageView.
      if (TextUtils.isDigitsOnly(model.getIcon())) {
        ((ImageView) icon).setImageResource(Integer.valueOf(model.getIcon()));
      } else {
        ((AsyncImageView) icon).loadNetworkImage(model.getIcon(),
            R.color.mario_sdk_bg_image_default);
      }
    } else if (icon != null) {
      // Also hides the icon when the view exists but is not an ImageView.
      icon.setVisibility(View.GONE);
    }

    View title = convertView.findViewById(R.id.title);
    if (!TextUtils.isEmpty(model.getTitle()) && title instanceof TextView) {
      ((TextView) title).setText(model.getTitle());
    }

    View subTitle = convertView.findViewById(R.id.sub_title);
    if (!TextUtils.isEmpty(model.getSubTitle()) && subTitle instanceof TextView) {
      ((TextView) subTitle).setText(model.getSubTitle());
    }

    View button = convertView.findViewById(R.id.button);
    if (!TextUtils.isEmpty(model.getButtonText()) && button instanceof TextView) {
      ((TextView) button).setText(model.getButtonText());
      // With no button action, the button text is set but no listener is added here.
      if (model.getButtonAction() != null) {
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            model.getButtonAction().execute();
          }
        });
      }
    }

    // The card listener is set only when there is a card action. Binders that call this method
    // first may then replace it with their own.
    if (model.getCardAction() != null) {
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          model.getCardAction().execute();
        }
      });
    }

  }

}
