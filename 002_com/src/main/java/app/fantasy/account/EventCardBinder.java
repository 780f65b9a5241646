/*
 * Fills an event card with its model's title and subtitle, and attaches a click listener to the
 * card's action view.
 */
package app.fantasy.account;

import android.app.Activity;

import com.brarofen.mariosdk.plugin.apk.fantasy.event.EventCardView;

public class EventCardBinder implements CardBinder<EventCardView, EventItem> {

  /**
   * Read by EventCardClickListener to decide whether it can switch fragments.
   */
  Activity activity;

  public EventCardBinder(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void bind(EventCardView cardView, EventItem item) {
    cardView.getTitleView().setText(item.getModel().getTitle());
    cardView.getSubTitleView().setText(item.getModel().getSubTitle());
    cardView.getActionView().setOnClickListener(new EventCardClickListener(this, item));
  }
}
