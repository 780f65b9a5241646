/*
 * Lists the FAQ documents in one category, using the category id passed in by the category screen.
 * The id is read in onCreate, which runs before the base class requests data in onViewCreated, so
 * the URL built here always contains it. Tapping a document sends its title and content to the
 * detail screen.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.http.model.FaqItem;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFaqFragment extends BaseFeedbackListFragment<ArrayList<FaqItem>> {


  public static final String CATEGORY_ID_ARGUMENT = "CATEGORY_ID_ARGUMENT";
  public static final int CASH_FAQ_ID = 108;


  private String categoryId;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing argument leaves categoryId null, and String.format then puts the text "null" into
    // the URL, so a request is still sent.
    categoryId = getArguments().getString(CATEGORY_ID_ARGUMENT);

  }

  @Override
  protected String getQueryUrl() {
    return String.format("http://support.example/api/wikidocs/catalogue/%s/docs/?format=json", categoryId);
  }

  @Override
  protected void onItemClick(FaqItem faqItem) {
    Bundle bundle = new Bundle();
    bundle.putString(FeedbackDetailFragment.TITLE_ARGUMENT, faqItem.getTitle());
    bundle.putString(FeedbackDetailFragment.CONTENT_ARGUMENT, faqItem.getContent());
    ((OnFragmentChangeListener) getActivity()).onFragmentChange(FFActivity.FFItem.FEEDBACK_DETAIL, bundle, true);
  }

  @Override
  protected List<FaqItem> convertResponse(ArrayList<FaqItem> response) {
    return response;
  }
}
