/*
 * Turns page shows, card shows, clicks, launches, crashes, task, consumption and active events
 * into LogReportEvent objects and hands them to reporter, mostly as real-time events. Page and
 * click events share navigation state: currentPage and currentPageInfo for the page last reported,
 * fromPage for the page before it, referClick for the last click and fromClick for the click that
 * led away from its page. A page's URI comes from tags on the first tagged view found in a
 * breadth-first walk of the window tree. A view's URI is that page prefix plus the view's own
 * tags, and LogPageUriBuilder joins the parts. Most view and page entry points must run on the
 * main thread and throw IllegalStateException otherwise.
 */
package com.brarofen.logv3.toolkit;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.model.packages.ApplicationActiveEvent;
import com.brarofen.logv3.model.packages.ApplicationCrashEvent;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.ClickEvent;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * A "Lite" implementation of LogManager class.
 */
class LogManagerLiteImpl extends LogManager {

  /**
   * Last page reported by the private logPageShow; compared by URL there so that a repeated show
   * of the same page is not logged twice.
   */
  private ViewLogPackage currentPage;
  /**
   * Copy of the page that was current before the latest page show; attached as from_page to show
   * and consumption events.
   */
  private ViewLogPackage fromPage;
  /**
   * Most recent click, replaced after each logClick event is built, so an event's refer_click is
   * the click before it.
   */
  private ViewLogPackage referClick;
  /**
   * The earlier click that led to a different page, set or cleared only by updateFromClickPackage.
   */
  private ViewLogPackage fromClick;

  /**
   * Tags read from one view: vertical, URI segment, anchor and query parameters. They form the
   * page part of every URI built for views on that page.
   */
  private class PageUriInfo {
    private UrlPackage.Vertical vertical;
    private String logPageUriAnchor;
    private UriSegment logPageUriSegment;
    private List<BasicNameValuePair> logPageUriParams;
  }

  /**
   * Page tags behind currentPage; getViewUri uses them when no page info is passed, and getPageUri
   * reads them directly, so it must be non-null there.
   */
  private PageUriInfo currentPageInfo;
  /**
   * Page that was current before a popup became the page; while it is non-null a popup is pushed
   * and further pushes are ignored.
   */
  private ViewLogPackage pushbackPage;
  private PageUriInfo pushbackPageInfo;

  LogManagerLiteImpl(Context context, LogConfiguration config) {
    super(context, config);
  }

  /**
   * Contexts that are not an Activity are silently ignored. The decor view is passed with
   * fromTraversal true, so page tags are searched anywhere in the window's tree rather than on the
   * root alone.
   */
  @Override
  public void logPageShow(Context context) {
    if (!(context instanceof Activity)) {
      return;
    }
    checkUIThread();
    View decorView = ((Activity) context).getWindow().getDecorView();
    logPageShow(decorView, true);
  }

  /**
   * Tags are read from the given view itself and not searched in its children; if it has neither a
   * URI segment nor an anchor, nothing is reported and currentPageInfo becomes null.
   */
  @Override
  public void logPageShow(View page) {
    checkUIThread();
    logPageShow(page, false);
  }

  /**
   * The view's URI is the current page's URI plus the view's own tags. Any RuntimeException from
   * the attach check or the builders is printed and the event is dropped instead of reaching the
   * caller.
   */
  @Override
  public void logCardShow(View view) {
    checkUIThread();
    try {
      ViewUtils.checkAttachedToDecorView(view);
      ViewLogPackage.Builder viewPackageBuilder = createLogBuilder(view, false, null);
      LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
      ShowEvent.Builder showEventBuilder = new ShowEvent.Builder();
      showEventBuilder.type(ShowEvent.Type.CARD)
                      .view(viewPackageBuilder.build())
                      .from_page(new ViewLogPackage.Builder(fromPage).build())
                      .refer_click(new ViewLogPackage.Builder(referClick).build())
                      .from_click(new ViewLogPackage.Builder(fromClick).build());
      eventPackageBuilder.show_event(showEventBuilder.build());
      eventBuilder.event_package(eventPackageBuilder.build());
      ExtraPackage.Builder extraBuilder = getLogExtraPackageBuilder(view);
      eventBuilder.extra_package(extraBuilder.build());
      reporter.onEvent(eventBuilder.real_time(true));
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * Finds page tags by walking the given page's window tree instead of using currentPageInfo, so
   * cards can be logged against a page other than the last one reported. No event is sent when no
   * tagged view is found.
   */
  @Override
  public void logCardShow(View page, View view) {
    checkUIThread();
    // If we could not detect current page show,
    // we cannot report the card show.
    PageUriInfo pageInfo = getCurrentPageInfo(page);
    if (pageInfo == null) {
      return;
    }
    try {
      ViewUtils.checkAttachedToDecorView(view);
      ViewLogPackage.Builder viewPackageBuilder = createLogBuilder(view, false, pageInfo);
      LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
      ShowEvent.Builder showEventBuilder = new ShowEvent.Builder();
      showEventBuilder.type(ShowEvent.Type.CARD)
                      .view(viewPackageBuilder.build())
                      .from_page(new ViewLogPackage.Builder(fromPage).build())
                      .refer_click(new ViewLogPackage.Builder(referClick).build())
                      .from_click(new ViewLogPackage.Builder(fromClick).build());
      eventPackageBuilder.show_event(showEventBuilder.build());
      eventBuilder.event_package(eventPackageBuilder.build());
      ExtraPackage.Builder extraBuilder = getLogExtraPackageBuilder(view);
      eventBuilder.extra_package(extraBuilder.build());
      reporter.onEvent(eventBuilder.real_time(true));
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * The order matters: updateFromClickPackage compares this click's URL with the previous click
   * before referClick is replaced. The event carries the previous click as refer_click, and only
   * then does this click become referClick.
   */
  @Override
  public void logClick(View view) {
    checkUIThread();
    try {
      ViewUtils.checkAttachedToDecorView(view);
      ViewLogPackage.Builder viewPackageBuilder = createLogBuilder(view, false, null);
      LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
      ClickEvent.Builder clickEventBuilder = new ClickEvent.Builder();
      // url_package is always set here, because createLogBuilder fills it from getViewUri, which
      // always returns a built package.
      updateFromClickPackage(viewPackageBuilder.url_package.url);
      clickEventBuilder.click(viewPackageBuilder.build())
                       .refer_click(new ViewLogPackage.Builder(referClick).build())
                       .from_click(new ViewLogPackage.Builder(fromClick).build());
      referClick = viewPackageBuilder.build();
      eventPackageBuilder.click_event(clickEventBuilder.build());
      eventBuilder.event_package(eventPackageBuilder.build());
      ExtraPackage.Builder extraBuilder = getLogExtraPackageBuilder(view);
      eventBuilder.extra_package(extraBuilder.build());
      reporter.onEvent(eventBuilder.real_time(true));
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same flow as logClick(View), but the page part of the URI comes from a traversal of the given
   * page's window tree; with no tagged view found the click is not logged.
   */
  @Override
  public void logClick(View page, View view) {
    checkUIThread();

    // If we could not detect current page show,
    // we cannot report the click event.
    PageUriInfo pageInfo = getCurrentPageInfo(page);
    if (pageInfo == null) {
      return;
    }
    try {
      ViewUtils.checkAttachedToDecorView(view);
      ViewLogPackage.Builder viewPackageBuilder = createLogBuilder(view, false, pageInfo);
      LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
      ClickEvent.Builder clickEventBuilder = new ClickEvent.Builder();
      updateFromClickPackage(viewPackageBuilder.url_package.url);
      clickEventBuilder.click(viewPackageBuilder.build())
                       .refer_click(new ViewLogPackage.Builder(referClick).build())
                       .from_click(new ViewLogPackage.Builder(fromClick).build());
      referClick = viewPackageBuilder.build();
      eventPackageBuilder.click_event(clickEventBuilder.build());
      eventBuilder.event_package(eventPackageBuilder.build());
      ExtraPackage.Builder extraBuilder = getLogExtraPackageBuilder(view);
      eventBuilder.extra_package(extraBuilder.build());
      reporter.onEvent(eventBuilder.real_time(true));
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * No main-thread check and no view data are involved; the caller supplies both builders, and
   * extraBuilder must be non-null since it is built here. The event is sent with real_time false.
   */
  @Override
  public void logTaskEvent(TaskEvent.Builder taskEvent, ExtraPackage.Builder extraBuilder) {
    LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
    eventPackageBuilder.task_event(taskEvent.build());
    eventBuilder.event_package(eventPackageBuilder.build());
    eventBuilder.extra_package(extraBuilder.build());
    reporter.onEvent(eventBuilder.real_time(false));
  }

  /**
   * The extra package holds only the reporter's device package.
   */
  @Override
  public void logActive() {
    LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
    eventPackageBuilder.active_event(new ApplicationActiveEvent.Builder().build());
    eventBuilder.event_package(eventPackageBuilder.build());
    ExtraPackage.Builder extraBuilder = new ExtraPackage.Builder();
    extraBuilder.device_package(reporter.getDevicePackage());
    eventBuilder.extra_package(extraBuilder.build());
    reporter.onEvent(eventBuilder.real_time(true));
  }

  /**
   * Only one popup level is kept. The current page is saved before logPageShow overwrites it, and
   * the saved page is kept only when the popup's page show is actually reported.
   */
  @Override
  public void pushPopupWindow(View popupWindowRoot) {
    checkUIThread();
    //prevent report page show twice and more is robust
    if (pushbackPage != null) {
      return;
    }
    ViewLogPackage originalPage = currentPage;
    PageUriInfo originalPageInfo = currentPageInfo;
    if (logPageShow(popupWindowRoot, true)) {
      pushbackPage = originalPage;
      pushbackPageInfo = originalPageInfo;
    }
  }

  /**
   * Restores only currentPage and currentPageInfo; fromPage, referClick and fromClick keep
   * whatever the popup's events set. It does nothing when no popup was pushed.
   */
  @Override
  public void popPopupWindow() {
    checkUIThread();
    if (pushbackPage != null) {
      currentPage = pushbackPage;
      currentPageInfo = pushbackPageInfo;
      pushbackPage = null;
      pushbackPageInfo = null;
    }
  }

  /**
   * The crash event carries currentPage, which may be null when no page has been shown. ANR events
   * go through the normal non-real-time path; every other type is handed to onEventSync as an
   * unbuilt builder.
   */
  @Override
  public void logApplicationCrash(ApplicationCrashEvent.Type type, String detail) {
    ApplicationCrashEvent.Builder crashEventBuilder = new ApplicationCrashEvent.Builder();
    crashEventBuilder.detail(detail).type(type);
    crashEventBuilder.view(currentPage);
    LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
    eventPackageBuilder.crash_event(crashEventBuilder.build());
    eventBuilder.event_package(eventPackageBuilder.build());
    ExtraPackage.Builder extraBuilder = new ExtraPackage.Builder();
    extraBuilder.device_package(reporter.getDevicePackage());
    eventBuilder.extra_package(extraBuilder.build());

    if (type == ApplicationCrashEvent.Type.ANR) {
      reporter.onEvent(eventBuilder.real_time(false));
    } else {
      reporter.onEventSync(eventBuilder);
    }
  }

  /**
   * Reason NEW wipes all navigation state, so the first page show after it has no from_page or
   * from_click. RESTART keeps the old launch source, while every other reason replaces it.
   */
  @Override
  public void logLaunch(LaunchSourcePackage launchSource, ApplicationStartEvent applicationStart) {
    checkUIThread();

    if (applicationStart.reason == ApplicationStartEvent.Reason.NEW) {
      referClick = null;
      fromClick = null;
      fromPage = null;
      clearCurrentPage();
    }

    if (applicationStart.reason != ApplicationStartEvent.Reason.RESTART) {
      reporter.updateLaunchSource(launchSource);
    }
    LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
    eventPackageBuilder.start_event(applicationStart);
    eventBuilder.event_package(eventPackageBuilder.build());
    ExtraPackage.Builder extraBuilder = new ExtraPackage.Builder();
    eventBuilder.extra_package(extraBuilder.build());
    reporter.onEvent(eventBuilder.real_time(true));
  }

  /**
   * Overwrites view and from_page on the caller's builder with currentPage and fromPage, either of
   * which may be null.
   */
  @Override
  public void logConsumptionEvent(ConsumptionEvent.Builder consumptionEventBuilder,
                                  ExtraPackage.Builder extraBuilder) {
    consumptionEventBuilder.view(currentPage)
                           .from_page(fromPage);
    LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
    eventPackageBuilder.consumption_event(consumptionEventBuilder.build());
    eventBuilder.event_package(eventPackageBuilder.build());
    eventBuilder.extra_package(extraBuilder.build());
    reporter.onEvent(eventBuilder.real_time(true));
  }

  /**
   * Like the other overload, but the caller chooses the page reported as view; from_page still
   * comes from the shared state.
   */
  @Override
  public void logConsumptionEvent(ConsumptionEvent.Builder consumptionEventBuilder,
                                  ExtraPackage.Builder extraBuilder, ViewLogPackage page) {
    consumptionEventBuilder.view(page).from_page(fromPage);
    LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
    eventPackageBuilder.consumption_event(consumptionEventBuilder.build());
    eventBuilder.event_package(eventPackageBuilder.build());
    eventBuilder.extra_package(extraBuilder.build());
    reporter.onEvent(eventBuilder.real_time(true));
  }

  /**
   * The pushback slot is left alone, so a later popPopupWindow can still restore the page saved
   * before a popup.
   */
  @Override
  public void clearCurrentPage() {
    checkUIThread();
    currentPageInfo = null;
    currentPage = null;
  }

  /**
   * The URL comes from currentPageInfo, not from the given view's tags, so a page must have been
   * shown first; only module, name, action, element, value and index come from the view.
   */
  @Override
  public ViewLogPackage buildPageViewLogPackage(View page) {
    ViewLogPackage.Builder builder = createLogBuilder(page, true, null);
    return builder.build();
  }

  /**
   * The main looper is the only one that matches here; any background thread, with or without a
   * looper, fails the check.
   */
  private static void checkUIThread() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException("Must be called in UI thread.");
    }
  }

  /**
   * Returns true only when a page show event was sent. currentPageInfo is replaced before the
   * later checks, so it stays updated even when the method returns false for an empty or repeated
   * URL.
   */
  private boolean logPageShow(View page, boolean fromTraversal) {
    // The page element tag has to be set before createLogBuilder reads the view package tag from
    // this view.
    setViewPackageTag(page, ViewLogPackage.Element.PAGE, null, null);
    if (fromTraversal) {
      currentPageInfo = getCurrentPageInfo(page);
    } else {
      currentPageInfo = new PageUriInfo();
      currentPageInfo.vertical = getPageVerticalTag(page);
      currentPageInfo.logPageUriSegment = getPageUriTag(page);
      currentPageInfo.logPageUriAnchor = getPageUriAnchorTag(page);
      currentPageInfo.logPageUriParams = getPageUriParamsTag(page);
      if (currentPageInfo.logPageUriSegment == null && currentPageInfo.logPageUriAnchor == null) {
        currentPageInfo = null;
        return false;
      }
    }
    if (currentPageInfo == null) {
      return false;
    }
    // With isPage true the URL is built from currentPageInfo alone, which is why it had to be
    // assigned above.
    ViewLogPackage.Builder viewPackageBuilder = createLogBuilder(page, true, null);
    LogReportEvent.Builder eventBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
    ShowEvent.Builder showEventBuilder = new ShowEvent.Builder();
    // An empty URL occurs when the segments don't end in a node and there are no params or
    // anchors. Such a page is not reported and currentPage is left unchanged.
    if (viewPackageBuilder.url_package == null
        || TextUtils.isEmpty(viewPackageBuilder.url_package.url)) {
      return false;
    }

    // Duplicate guard: if currentPage's URL is "home#feed" and the new one is also "home#feed",
    // the show is dropped. A different anchor, such as "home#tab", is still logged.
    if (currentPage != null) {
      if (currentPage.url_package != null && currentPage.url_package.url != null) {
        if (currentPage.url_package.url.equals(viewPackageBuilder.url_package.url)) {
          return false;
        }
      }
    }
    // Runs before currentPage changes. fromPage then becomes a copy of the outgoing page, and the
    // new page becomes current.
    updateFromClickPackage(viewPackageBuilder.url_package.url);
    fromPage = new ViewLogPackage.Builder(currentPage).build();
    currentPage = viewPackageBuilder.build();
    showEventBuilder.type(ShowEvent.Type.PAGE)
        .view(viewPackageBuilder.build())
        .from_page(new ViewLogPackage.Builder(fromPage).build())
        .refer_click(new ViewLogPackage.Builder(referClick).build())
        .from_click(new ViewLogPackage.Builder(fromClick).build());
    eventPackageBuilder.show_event(showEventBuilder.build());
    eventBuilder.event_package(eventPackageBuilder.build());
    ExtraPackage.Builder extraBuilder = getLogExtraPackageBuilder(page);
    eventBuilder.extra_package(extraBuilder.build());
    reporter.onEvent(eventBuilder.real_time(true));
    return true;
  }

  /**
   * Reads the module, view package and index tags from the view; the view package tag must be
   * present because its fields are read without a null check. isPage picks a URI from the page
   * tags alone or from the page prefix plus the view's own tags.
   */
  private ViewLogPackage.Builder createLogBuilder(View view, boolean isPage, PageUriInfo pageInfo) {
    String module = getModuleTag(view);
    ViewPackage viewInfo = getViewPackageTag(view);
    ViewLogPackage.IndexPackage indexPackage = getLogIndexPackageTag(view);

    ViewLogPackage.Builder viewPackageBuilder = new ViewLogPackage.Builder();
    viewPackageBuilder.module(module).name(viewInfo.name).action(viewInfo.action)
        .element(viewInfo.element).value(viewInfo.value)
        .url_package(isPage ? getPageUri(view) : getViewUri(view, pageInfo));
    if (indexPackage != null) {
      viewPackageBuilder.index(indexPackage);
    }
    return viewPackageBuilder;
  }

  /**
   * Decides whether the last click led to the page with this URI. With no previous click,
   * fromClick is cleared. When both URLs are null, or both match before the first '#', fromClick
   * is kept. Otherwise fromClick becomes a copy of referClick. For example, "a/b#x" against
   * "a/b#y" keeps fromClick, while "a/b" against "a/c" replaces it.
   */
  private void updateFromClickPackage(String currentPageUri) {
    if (referClick == null) {
      fromClick = null;
      return;
    }

    if (currentPageUri == null && referClick.url_package.url == null) {
      return;
    }

    if (currentPageUri != null && referClick.url_package.url != null) {
      if (currentPageUri.equals(referClick.url_package.url)) {
        return;
      }
      // Only the text before the first '#' is compared, so clicks that differ only in anchor count
      // as the same page.
      String currentUriWithoutAnchor = currentPageUri.split("#")[0];
      String referUriWithoutAnchor = referClick.url_package.url.split("#")[0];
      if (TextUtils.equals(currentUriWithoutAnchor, referUriWithoutAnchor)) {
        return;
      }
      fromClick = new ViewLogPackage.Builder(referClick).build();
      return;
    }
    // Reached when exactly one of the two URLs is null; that counts as a change of page.
    fromClick = new ViewLogPackage.Builder(referClick).build();
  }

  /**
   * Built only from currentPageInfo. An empty segment or anchor is skipped, and vertical is set
   * only when present.
   */
  private UrlPackage getPageUri(View view) {
    LogPageUriBuilder uriBuilder = new LogPageUriBuilder();
    UrlPackage.Builder urlPackageBuilder = new UrlPackage.Builder();
    if (currentPageInfo.logPageUriSegment != null
        && !TextUtils.isEmpty(currentPageInfo.logPageUriSegment.getUriSegment())) {
      uriBuilder.addUriSegment(currentPageInfo.logPageUriSegment);
    }
    if (!TextUtils.isEmpty(currentPageInfo.logPageUriAnchor)) {
      uriBuilder.addAnchor(currentPageInfo.logPageUriAnchor);
    }
    if (currentPageInfo.logPageUriParams != null) {
      uriBuilder.addParams(currentPageInfo.logPageUriParams);
    }

    if (currentPageInfo.vertical != null) {
      urlPackageBuilder.vertical(currentPageInfo.vertical);
    }

    LogPageUri logUri = uriBuilder.build();
    return urlPackageBuilder.url(logUri.uri)
                            .normalized_url(logUri.normalizedUri).build();
  }

  /**
   * The page part goes in first and the view's own tags are appended after it. A vertical on the
   * view replaces the page's, because it is set later on the same builder.
   */
  private UrlPackage getViewUri(View view, PageUriInfo pageInfo) {
    if (pageInfo == null) {
      pageInfo = currentPageInfo;
    }
    LogPageUriBuilder uriBuilder = new LogPageUriBuilder();
    UrlPackage.Builder urlPackageBuilder = new UrlPackage.Builder();
    if (pageInfo != null) {
      if (pageInfo.logPageUriSegment != null
          && !TextUtils.isEmpty(pageInfo.logPageUriSegment.getUriSegment())) {
        uriBuilder.addUriSegment(pageInfo.logPageUriSegment);
      }
      if (!TextUtils.isEmpty(pageInfo.logPageUriAnchor)) {
        uriBuilder.addAnchor(pageInfo.logPageUriAnchor);
      }
      if (pageInfo.logPageUriParams != null) {
        uriBuilder.addParams(pageInfo.logPageUriParams);
      }

      if (pageInfo.vertical != null) {
        urlPackageBuilder.vertical(pageInfo.vertical);
      }
    }
    // Adds tags from this view only; tags on views between the page view and this one are not
    // collected.
    getUriOfOneNode(view, uriBuilder, urlPackageBuilder);

    LogPageUri logUri = uriBuilder.build();
    return urlPackageBuilder.url(logUri.uri)
                            .normalized_url(logUri.normalizedUri).build();
  }

  /**
   * Adds the view's segment, anchor, params and vertical to the two builders, skipping empty
   * segments and anchors.
   */
  private void getUriOfOneNode(View child, LogPageUriBuilder uriBuilder,
                                      UrlPackage.Builder urlPackageBuilder) {
    UrlPackage.Vertical currentVertical = LogManager.getPageVerticalTag(child);
    UriSegment currentUriSegnment = LogManager.getPageUriTag(child);
    String currentAnchor = LogManager.getPageUriAnchorTag(child);
    List<BasicNameValuePair> currentParams = getPageUriParamsTag(child);

    if (currentUriSegnment != null && !TextUtils.isEmpty(currentUriSegnment.getUriSegment())) {
      uriBuilder.addUriSegment(currentUriSegnment);
    }
    if (!TextUtils.isEmpty(currentAnchor)) {
      uriBuilder.addAnchor(currentAnchor);
    }
    if (currentParams != null) {
      uriBuilder.addParams(currentParams);
    }

    if (currentVertical != null) {
      urlPackageBuilder.vertical(currentVertical);
    }
  }

  /**
   * Breadth-first search from the window root. The first view with a non-null segment or anchor
   * wins, and its params and vertical are taken from that same view even if they are null. An
   * empty anchor still counts here, unlike the isEmpty checks used when building URIs. Returns
   * null when no view in the tree matches.
   */
  private PageUriInfo getCurrentPageInfo(View view) {
    View rootView = view.getRootView();
    List<View> candidate = new LinkedList<View>();
    candidate.add(rootView);

    while (!candidate.isEmpty()) {
      View v = candidate.remove(0);
      // Children are queued before v is tested, so the queue grows level by level and shallower
      // tagged views win.
      addChildViews(v, candidate);

      UrlPackage.Vertical currentVertical = LogManager.getPageVerticalTag(v);
      UriSegment currentUriSegnment = LogManager.getPageUriTag(v);
      String currentAnchor = LogManager.getPageUriAnchorTag(v);
      List<BasicNameValuePair> currentParams = getPageUriParamsTag(v);

      if (currentUriSegnment != null || currentAnchor != null) {
        PageUriInfo info = new PageUriInfo();
        info.vertical = currentVertical;
        info.logPageUriAnchor = currentAnchor;
        info.logPageUriSegment = currentUriSegnment;
        info.logPageUriParams = currentParams;
        return info;
      }
    }
    return null;
  }

  /**
   * Chooses which children the page search visits. A ViewPager adds only its current child, the
   * content FrameLayout adds only its last (front-most) child, and any other group adds every
   * child not marked as forbidden for page show. Non-group views add nothing.
   */
  protected static void addChildViews(View view, List<View> candidate) {
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      if (viewGroup instanceof ViewPager) {
        View currentView = ViewUtils.findCurrentChildView((ViewPager) viewGroup);
        if (currentView != null) {
          candidate.add(currentView);
        }
      } else if (viewGroup instanceof FrameLayout && viewGroup.getId() == android.R.id.content) {
        // The top level window decor layout may contain
        // more than one child views. The children are
        // arranged from back to front. The top views much
        // be the complete screen view. So we use the top view
        // to check the page.
        if (viewGroup.getChildCount() > 0) {
          candidate.add(viewGroup.getChildAt(viewGroup.getChildCount() - 1));
        }
      } else {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
          View child = viewGroup.getChildAt(i);
          if (!LogManager.isForbiddenPageShow(child)) {
            candidate.add(child);
          }
        }
      }
    }
  }

  /**
   * Collects segments, anchors and params in the order added, outer page first and then view, and
   * joins them once in build.
   */
  private static class LogPageUriBuilder {
    private final static String ENCODING_UTF_8 = "utf-8";

    private final List<UriSegment> uriSegmentList;
    private final List<String> anchorList;
    private final List<BasicNameValuePair> paramList;

    public LogPageUriBuilder() {
      uriSegmentList = new LinkedList<UriSegment>();
      anchorList = new LinkedList<String>();
      paramList = new LinkedList<BasicNameValuePair>();
    }

    private LogPageUriBuilder addUriSegment(UriSegment segment) {
      uriSegmentList.add(segment);
      return this;
    }

    private LogPageUriBuilder addAnchor(String anchor) {
      anchorList.add(anchor);
      return this;
    }

    /**
     * The list must be non-null; callers check this before calling.
     */
    private LogPageUriBuilder addParams(List<BasicNameValuePair> paramList) {
      this.paramList.addAll(paramList);
      return this;
    }

    /**
     * Builds two strings. The path is joined with '/' only when the last segment is a node;
     * otherwise no path appears even if earlier segments exist. Params go only into the raw URI,
     * while anchors go into both. For example, params [a=1] and anchors [x, y] give
     * "<path>?a=1#x#y" and normalized "<path>#x#y". With nothing usable, both strings are empty.
     */
    private LogPageUri build() {
      StringBuilder uriBuilder = new StringBuilder();
      StringBuilder uriNormalizeBuilder = new StringBuilder();
      if (!uriSegmentList.isEmpty() && uriSegmentList.get(uriSegmentList.size() - 1).isNode()) {
        String uri = TextUtils.join("/", uriSegmentList);
        uriBuilder.append(uri);
        uriNormalizeBuilder.append(uri);
      }
      if (!paramList.isEmpty()) {
        // URLEncodedUtils.format encodes each pair as name=value in UTF-8 and joins the pairs with
        // '&'.
        uriBuilder.append('?').append(URLEncodedUtils.format(paramList, ENCODING_UTF_8));
      }
      if (!anchorList.isEmpty()) {
        String anchors = TextUtils.join("#", anchorList);
        uriBuilder.append('#').append(anchors);
        uriNormalizeBuilder.append('#').append(anchors);
      }
      return new LogPageUri(uriBuilder.toString(), uriNormalizeBuilder.toString());
    }
  }
}
