/*
 * Lists the top-level FAQ categories from a fixed catalogue endpoint. Tapping a category passes
 * its id, as a string, to the host activity, which switches to the FEEDBACK_FAQ screen.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.fragment;

import android.os.Bundle;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.http.model.FaqItem;
import com.brarofen.mariosdk.plugin.apk.http.model.FaqItemCollection;

import java.util.List;

public class FeedbackCategoryFragment extends BaseFeedbackListFragment<FaqItemCollection> {

  @Override
  protected String getQueryUrl() {
    return "http://support.example/api/wikidocs/catalogue/104/children/?format=json";
  }

  @Override
  protected void onItemClick(FaqItem faqItem) {
    Bundle bundle = new Bundle();
    bundle.putString(FeedbackFaqFragment.CATEGORY_ID_ARGUMENT, String.valueOf(faqItem.getId()));
    ((OnFragmentChangeListener) getActivity()).onFragmentChange(FFActivity.FFItem.FEEDBACK_FAQ, bundle, true);
  }

  @Override
  protected List<FaqItem> convertResponse(FaqItemCollection response) {
    // The null guard is needed because the base class calls this before checking the response for
    // null.
    return response == null ? null : response.getChildren();
  }

}
