package com.brarofen.logv3.toolkit;

import android.content.Context;
import android.view.View;

import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.LogReporter;
import com.brarofen.logv3.model.packages.ApplicationCrashEvent;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mariosdk.plugin.apk.R;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The UI event logger. Views carry their log data in tags (module, page uri, view package, ...);
 * the logger reads them when a page show or click is logged and hands the event to its reporter.
 * install() makes the process-wide logger that getLogger() returns.
 */
public abstract class LogManager {

  private static LogManager instance;

  protected final LogReporter reporter;

  protected LogManager(Context context, LogConfiguration config) {
    this.reporter = new LogReporter(context.getApplicationContext(), config);
  }

  public static synchronized void install(Context context, LogConfiguration config) {
    if (instance == null) {
      instance = new LogManagerLiteImpl(context, config);
    }
  }

  public static synchronized LogManager getLogger() {
    return instance;
  }

  public abstract void logPageShow(Context context);

  public abstract void logPageShow(View page);

  public abstract void logCardShow(View view);

  public abstract void logCardShow(View page, View view);

  public abstract void logClick(View view);

  public abstract void logClick(View page, View view);

  public abstract void logTaskEvent(TaskEvent.Builder taskEvent, ExtraPackage.Builder extraBuilder);

  public abstract void logActive();

  public abstract void pushPopupWindow(View popupWindowRoot);

  public abstract void popPopupWindow();

  public abstract void logApplicationCrash(ApplicationCrashEvent.Type type, String detail);

  public abstract void logLaunch(LaunchSourcePackage launchSource,
      ApplicationStartEvent applicationStart);

  public abstract void logConsumptionEvent(ConsumptionEvent.Builder consumptionEventBuilder,
      ExtraPackage.Builder extraBuilder);

  public abstract void logConsumptionEvent(ConsumptionEvent.Builder consumptionEventBuilder,
      ExtraPackage.Builder extraBuilder, ViewLogPackage page);

  public abstract void clearCurrentPage();

  public abstract ViewLogPackage buildPageViewLogPackage(View page);

  public LogManager setPageUriTag(View view, UriSegment segment) {
    view.setTag(R.id.tag_log_page_uri, segment);
    return this;
  }

  public LogManager setModuleTag(View view, String module) {
    view.setTag(R.id.tag_log_module, module);
    return this;
  }

  public static void setViewPackageTag(View view, ViewLogPackage.Element element,
      ViewLogPackage.Action action, String value) {
    ViewPackage viewPackage = new ViewPackage();
    viewPackage.element = element;
    viewPackage.action = action;
    viewPackage.value = value;
    if (view.getId() != View.NO_ID && view.getResources() != null) {
      try {
        viewPackage.name = view.getResources().getResourceEntryName(view.getId());
      } catch (RuntimeException e) {
        viewPackage.name = null;
      }
    }
    view.setTag(R.id.tag_log_view_packages, viewPackage);
  }

  public static UrlPackage.Vertical getPageVerticalTag(View view) {
    return (UrlPackage.Vertical) view.getTag(R.id.tag_log_page_vertical);
  }

  public static UriSegment getPageUriTag(View view) {
    return (UriSegment) view.getTag(R.id.tag_log_page_uri);
  }

  public static String getPageUriAnchorTag(View view) {
    return (String) view.getTag(R.id.tag_log_page_uri_anchor);
  }

  @SuppressWarnings("unchecked")
  public static List<BasicNameValuePair> getPageUriParamsTag(View view) {
    return (List<BasicNameValuePair>) view.getTag(R.id.tag_log_page_uri_params);
  }

  public static String getModuleTag(View view) {
    return (String) view.getTag(R.id.tag_log_module);
  }

  /** Never null: an untagged view gives an empty package. */
  public static ViewPackage getViewPackageTag(View view) {
    ViewPackage viewPackage = (ViewPackage) view.getTag(R.id.tag_log_view_packages);
    return viewPackage == null ? new ViewPackage() : viewPackage;
  }

  public static ViewLogPackage.IndexPackage getLogIndexPackageTag(View view) {
    return (ViewLogPackage.IndexPackage) view.getTag(R.id.tag_log_index_packages);
  }

  /** Never null: a builder of the view's extra package, or an empty one. */
  public static ExtraPackage.Builder getLogExtraPackageBuilder(View view) {
    return new ExtraPackage.Builder((ExtraPackage) view.getTag(R.id.tag_log_extra_packages));
  }

  public static boolean isForbiddenPageShow(View view) {
    return Boolean.TRUE.equals(view.getTag(R.id.tag_log_forbidden_page_show));
  }
}
