/*
 * Configures web views for SDK pages and routes links that are opened outside them. loadWebPage
 * validates the URL, seeds an auth cookie from AccountConfig for WANDOUJIA_DOMAIN, enables
 * JavaScript and DOM storage with caching off, and installs the client from newWebViewClient. It
 * then exposes a JavaScript object to the page, loads the page and logs it. The client shows and
 * clears a loading tip, copies any wdj_auth cookie back into AccountConfig, and intercepts two
 * callback URLs. showWebView dispatches a URL by scheme to an SDK activity, the account change
 * screen or an external intent.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarofen.account.AccountConfig;
import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountChangeActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.log.LogHelperV3;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

import java.net.URISyntaxException;

import game.sdk.GameJsBridge;

public class WebViewUtils {
  /**
   * Matches as the exact host or any subdomain of it, both when the cookie is set and when it is
   * read back.
   */
  private static final String WANDOUJIA_DOMAIN = "gamesdk.example";
  /**
   * Name under which the JavaScript object is visible to the page's scripts.
   */
  private static final String PLUGIN_CAMPAIGN = "campaignPlugin";

  private WebViewUtils() {}

  public static NonLeakingWebView loadWebPage(NonLeakingWebView webView, String pageUrl, final String logUrl, Object jsPlugin) {
    // CookieSyncManager must be created before the getInstance().sync() calls here and in the
    // client.
    CookieSyncManager.createInstance(PluginApkResourcesHelper.getContext().getApplicationContext());
    Uri targetUri = Uri.parse(pageUrl);
    // Throws IllegalArgumentException for a URL without a host, such as a relative path, before
    // any setting on the view is changed.
    if (targetUri == null || TextUtils.isEmpty(targetUri.getHost())) {
      throw new IllegalArgumentException("url invalid");
    }
    String host = targetUri.getHost();
    // The cookie is written only when an auth value exists and the host is on the domain. It lasts
    // 36000 seconds, ten hours, and covers the whole domain.
    if (!TextUtils.isEmpty(AccountConfig.getWDJAuth())
        && (host.equals(WANDOUJIA_DOMAIN) || host.endsWith("." + WANDOUJIA_DOMAIN))) {
      CookieManager.getInstance().setAcceptCookie(true);
      CookieManager.getInstance()
          .setCookie(pageUrl, "wdj_auth=" + AccountConfig.getWDJAuth() + ";Max-Age=36000;Domain=.gamesdk.example;Path = /");
      CookieSyncManager.getInstance().sync();
    }
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.getSettings().setDomStorageEnabled(true);

    webView.setWebViewClient(newWebViewClient(webView));
    // Turns on remote debugging of page contents only for debuggable builds, from KitKat on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    if (jsPlugin == null) {
      // default JavaScript bridge for campaign pages
      GameJsBridge bridge = new GameJsBridge();
      bridge.setContext(webView.getContext());
      // the web view holds the application context; the page's layout holds its activity's
      if (webView.getRootView().getContext() instanceof Activity) {
        bridge.setActivity((Activity) webView.getRootView().getContext());
      }
      jsPlugin = bridge;
    }
    // The interface is added before loadUrl so the page being loaded can already reach it.
    webView.addJavascriptInterface(jsPlugin, PLUGIN_CAMPAIGN);
    webView.loadUrl(pageUrl);
    // Logs logUrl when it is given, otherwise pageUrl.
    LogHelperV3.logPageViewShow(webView, TextUtils.isEmpty(logUrl) ? pageUrl : logUrl, null);
    return webView;
  }

  /**
   * The client keeps the NonLeakingWebView it was made for, and it shows and removes that view's
   * loading tip.
   */
  private static WebViewClient newWebViewClient(final NonLeakingWebView webView) {
    return new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.removeLoadingTip();
        String pageHost = Uri.parse(url).getHost();
        // After each page on the domain finishes, the cookie string is split on "; " and every
        // entry that contains wdj_auth updates AccountConfig. Later loadWebPage calls therefore
        // send the value the site last set.
        if (pageHost != null && (pageHost.equals(WANDOUJIA_DOMAIN) || pageHost.endsWith("." + WANDOUJIA_DOMAIN))) {
          String cookie = CookieManager.getInstance().getCookie(url);
          if (!TextUtils.isEmpty(cookie) && cookie.contains("wdj_auth")) {
            final String[] cookies = cookie.split("; ");
            for (String c : cookies) {
              if (c.contains("wdj_auth")) {
                // strip the "wdj_auth=" prefix
                String wdjAuth = c.substring(9, c.length());
                AccountConfig.setWDJAuth(wdjAuth);
              }
            }
          }
          CookieSyncManager.getInstance().sync();
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This callback URL ends handling at once, with no loading tip.
        if ("http://www.gamesdk.example/?callback=finish".equals(url)) {
          return;
        }
        // A payment return URL is passed to the web view's close listener, if one is set, and no
        // loading tip is shown.
        if (url != null && url.startsWith("https://pay.gamesdk.example/pay/callback/yilianpay/return")) {
          NonLeakingWebView.OnWebviewCloseListener listener = ((NonLeakingWebView) view).getOnWebviewCloseListener();
          if (listener != null) {
            listener.onClose(url);
          }
          return;
        }
        super.onPageStarted(view, url, favicon);
        webView.showLoadingTipAtCenter(PluginApkResourcesHelper.getDrawable(R.drawable.loading));
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows every load error as a long toast with the failing URL, the error code and the
        // description.
        Toast.makeText(view.getContext(), failingUrl + ",errorCode=" + errorCode + "," + description, Toast.LENGTH_LONG).show();
      }

      @Override
      public void onLoadResource(WebView view, String url) {
      }

    };
  }

  public static void showWebView(Context ctx, String url, String title) {
    Uri uri = Uri.parse(url);

    Uri.Builder ub = uri.buildUpon();
    uri = ub.build();
    try {
      String scheme = uri.getScheme();
      if ("http".equals(scheme) || "https".equals(scheme)) {

        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putString("extra_title", title);
        FFActivity.launch(ctx.getApplicationContext(), FFActivity.FFItem.Campaign, bundle);
      } else if ("account".equals(scheme)) {
        if ("sms".equals(uri.getAuthority())) {
          MarioAccountChangeActivity.checkAndShow(ctx.getApplicationContext(), false);
        }
      } else if ("intent".equalsIgnoreCase(scheme)) {
        try {
          Intent intent = Intent.parseUri(url, 0);
          ctx.startActivity(intent);
        } catch (URISyntaxException e) {
          e.printStackTrace();
        }
      }
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }
}
