package com.brarofen.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page of the account service (e.g. password recovery) inside the account screen. */
public class WebViewFragment extends Fragment {
  private static final String EXTRA_URL = "url";
  private WebView webview;

  public static WebViewFragment newInstance(String url) {
    WebViewFragment fragment = new WebViewFragment();
    Bundle arguments = new Bundle();
    arguments.putString(EXTRA_URL, url);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    webview = new WebView(getActivity());
    webview.setWebViewClient(new WebViewClient());
    webview.loadUrl(getArguments().getString(EXTRA_URL));
    return webview;
  }

  public WebView getWebview() {
    return webview;
  }
}
