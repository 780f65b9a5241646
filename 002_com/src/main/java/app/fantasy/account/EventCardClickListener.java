/*
 * Opens the campaign page for a clicked event card. It builds a bundle with the event's URL and
 * title, records the click by event id, and asks the host activity to switch to the Campaign item.
 */
package app.fantasy.account;

import android.os.Bundle;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.model.EventModel;

class EventCardClickListener implements View.OnClickListener {
  final EventCardBinder binder;
  final EventItem item;

  EventCardClickListener(EventCardBinder binder, EventItem item) {
    this.binder = binder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // Does nothing when the activity is null or doesn't implement FragmentChangeListener.
    if (binder.activity != null && (binder.activity instanceof FragmentChangeListener)) {

      Bundle bundle = new Bundle();

      EventModel model = item.getModel();
      bundle.putString("extra_url", model.getUrl());
      bundle.putString("extra_title", model.getTitle());

      EventTracker.trackEventClick(model.getId());

      ((FragmentChangeListener) binder.activity).onFragmentChange(
          FFActivity.FFItem.Campaign, bundle, true);
    }
  }
}
