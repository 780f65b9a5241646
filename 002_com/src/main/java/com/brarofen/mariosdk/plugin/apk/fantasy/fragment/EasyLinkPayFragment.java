package com.brarofen.mariosdk.plugin.apk.fantasy.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarofen.mariosdk.plugin.apk.pay.paymethod.PayMethod;

/**
 * The Easylink H5 pay page. When the page returns to the pay server's Easylink return address the
 * page is done: the fragment closes and tells the pay method (onEasyLinkClose); leaving it with
 * back does the same.
 */
public class EasyLinkPayFragment extends Fragment {

  public static final String RETURN_URL = "https://pay.gamesdk.example/pay/callback/yilianpay/return";
  private static final String KEY_URL = "url";

  private PayMethod.PayMethodCallback callback;
  private boolean closed;

  public static EasyLinkPayFragment newInstance(String url, PayMethod.PayMethodCallback callback) {
    EasyLinkPayFragment fragment = new EasyLinkPayFragment();
    Bundle args = new Bundle();
    args.putString(KEY_URL, url);
    fragment.setArguments(args);
    fragment.callback = callback;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    WebView webView = new WebView(inflater.getContext());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url != null && url.startsWith(RETURN_URL)) {
          close();
          return;
        }
        super.onPageStarted(view, url, favicon);
      }
    });
    webView.loadUrl(getArguments().getString(KEY_URL));
    return webView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    close();
  }

  private void close() {
    if (closed) {
      return;
    }
    closed = true;
    if (getFragmentManager() != null && isAdded()) {
      getFragmentManager().popBackStack();
    }
    if (callback != null) {
      callback.onEasyLinkClose();
    }
  }
}
