/*
 * Handles the back button on the event detail screen: it asks the host activity to switch to the
 * EVENT item, with no bundle and false.
 */
package app.fantasy.account;

import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.event.EventDetailFragment;

public class EventDetailBackClickListener implements View.OnClickListener {
  final EventDetailFragment fragment;

  public EventDetailBackClickListener(EventDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // A detached fragment, or a host without FragmentChangeListener, makes the click a no-op.
    if (fragment.getActivity() != null && fragment.getActivity()
        instanceof FragmentChangeListener) {
      ((FragmentChangeListener) fragment.getActivity()).onFragmentChange(
          FFActivity.FFItem.EVENT, null, false);
    }
  }
}
