/*
 * Closes the campaign screen on click by finishing the fragment's host activity.
 */
package app.fantasy.account;

import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.campaign.CampaignFragment;

public class CampaignCloseClickListener implements View.OnClickListener{
  final CampaignFragment fragment;

  public CampaignCloseClickListener(CampaignFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // getActivity() returns null once the fragment is detached, and the click is then ignored.
    if (fragment.getActivity() != null) {
      fragment.getActivity().finish();
    }
  }
}
