/*
 * Adapter for the event list. Each row gets a newly inflated event card view, bound by a new
 * EventCardBinder.
 */
package app.fantasy.account;

import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.fantasy.event.EventCardView;
import com.brarofen.mariosdk.plugin.apk.fantasy.event.EventListFragment;

public class EventListAdapter extends ListAdapter<EventItem> {

  final EventListFragment fragment;
  public EventListAdapter(EventListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected ViewHolder createViewHolder(int position, EventItem item, ViewGroup parent) {
    return EventCardView.inflate(parent);
  }

  @Override
  protected CardBinder createBinder(int position, EventItem item) {
    // The fragment's activity is read when the binder is made, so it is null if the fragment is
    // detached at that time.
    return new EventCardBinder(fragment.getActivity());
  }
}
