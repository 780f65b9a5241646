package com.brarofen.mariosdk.plugin.apk.log;

import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.UriSegment;

/**
 * The SDK's face to the log library: tags a view with its module and what it does, then logs the
 * click or page show. The library's logger must be installed first (SDK init).
 */
public class LogHelperV3 {

  /** The SDK part a logged view belongs to. */
  public enum Module {
    NOTIFICATION, FLOAT
  }

  private LogHelperV3() {
  }

  public static void logClick(View view, Module module, ViewLogPackage.Element element,
      ViewLogPackage.Action action, String value) {
    LogManager.setViewPackageTag(view, element, action, value);
    LogManager.getLogger().setModuleTag(view, module.name().toLowerCase()).logClick(view);
  }

  /** Logs a page show of view under the page url; anchor, when given, is added after '#'. */
  public static void logPageViewShow(View view, String pageUrl, Object anchor) {
    if (anchor != null) {
      view.setTag(com.brarofen.mariosdk.plugin.apk.R.id.tag_log_page_uri_anchor, String.valueOf(anchor));
    }
    LogManager.getLogger().setPageUriTag(view, new UriSegment(pageUrl)).logPageShow(view);
  }
}
