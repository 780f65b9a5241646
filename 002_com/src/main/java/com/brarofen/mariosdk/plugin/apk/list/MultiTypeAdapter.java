/*
 * Drives a list of mixed cards: each item's card type picks its generator. The binder made
 * alongside a new view is stored on that view under a tag key, so a recycled view is refilled by
 * its own binder without being rebuilt.
 */
package com.brarofen.mariosdk.plugin.apk.list;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.adapter.DataAdapter;

public class MultiTypeAdapter extends DataAdapter<TypedData> {

  private static final int TAG_KEY_CONTROLLER = R.id.mario_sdk_card_controller;

  @Override
  public int getViewTypeCount() {
    return CardType.values().length;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TypedData typedData = data.get(position);
    CardGenerator cardGenerator = typedData.getCardType().getGenerator();
    ViewBinder viewBinder;
    // The list only hands back a view made for the same view type, which is the card type's
    // ordinal, so the binder stored on it matches this item's card type.
    if (convertView != null) {
      viewBinder = (ViewBinder) convertView.getTag(TAG_KEY_CONTROLLER);
    } else {
      convertView = cardGenerator.newView(parent);
      viewBinder = cardGenerator.newBinder();
      convertView.setTag(TAG_KEY_CONTROLLER, viewBinder);
    }
    viewBinder.bindView(convertView, typedData);
    return convertView;
  }

  @Override
  public int getItemViewType(int position) {
    if (data == null) {
      return 0;
    }
    return data.get(position).getCardType().ordinal();
  }

}
