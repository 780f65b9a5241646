package com.brarofen.mariosdk.plugin.apk.fantasy.campaign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.utils.WebViewUtils;

/**
 * An event's web page (arguments extra_url, extra_title), with the SDK's JS bridge
 * "campaignPlugin"; close ends the page.
 */
public class CampaignFragment extends Fragment {

  public static final String EXTRA_URL = "extra_url";
  public static final String EXTRA_TITLE = "extra_title";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mario_sdk_campaign_fragment, container, false);
    ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString(EXTRA_TITLE));
    view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });
    WebViewUtils.loadWebPage((NonLeakingWebView) view.findViewById(R.id.mario_sdk_webview),
        getArguments().getString(EXTRA_URL), null, null);
    return view;
  }
}
