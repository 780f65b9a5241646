/*
 * Shows one FAQ entry. Its title and HTML body come from the fragment arguments set by the FAQ
 * list, and a version line and a button that opens a web page appear under them. The arguments are
 * read in onCreate and applied to the views in onViewCreated, which runs later.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.mariosdk.plugin.apk.utils.WebViewUtils;
import com.brarofen.mariosdk.plugin.apk.view.VipHeader;

public class FeedbackDetailFragment extends Fragment {

  public static final String TITLE_ARGUMENT = "TITLE_ARGUMENT";
  public static final String CONTENT_ARGUMENT = "CONTENT_ARGUMENT";

  private String faqTitle;
  private String faqContent;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created with an arguments Bundle; without one, getArguments() returns
    // null and this line throws. A missing key just leaves the field null.
    faqTitle = getArguments().getString(TITLE_ARGUMENT);
    faqContent = getArguments().getString(CONTENT_ARGUMENT);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return inflater.inflate(R.layout.v2_feedback_detail_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    VipHeader vipHeader = (VipHeader) view.findViewById(R.id.header_mark_area);
    vipHeader.update();
    TextView version = (TextView) view.findViewById(R.id.version);
    // The version text is built by joining the SDK version and its version code with a dot, then
    // inserting the result into the feedback_version format string.
    version.setText(getString(R.string.feedback_version, SDKUtils.getSDKVersion() + "." + SDKUtils.getSdkVersionCode()));

    TextView faqTitleTv = (TextView) view.findViewById(R.id.faq_title);
    faqTitleTv.setText(faqTitle);

    TextView faqContentTv = (TextView) view.findViewById(R.id.faq_content);
    // setTextIsSelectable exists only from API 11, so older devices skip it.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      faqContentTv.setTextIsSelectable(true);
    }
    // Html.fromHtml turns the stored HTML into styled text. When the content is null or empty the
    // text view keeps whatever the layout gives it.
    if (!TextUtils.isEmpty(faqContent)) {
      faqContentTv.setText(Html.fromHtml(faqContent));
    }

    TextView callkefuButton = (TextView) view.findViewById(R.id.btn_call_kefu);
    callkefuButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url = getString(R.string.feedback_faq_url);
        WebViewUtils.showWebView(v.getContext(), url, "faq");
      }
    });
  }
}
