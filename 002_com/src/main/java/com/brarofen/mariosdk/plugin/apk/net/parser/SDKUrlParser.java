/*
 * Inspects URLs on a background thread and runs every registered path filter whose match accepts
 * the URL's path. The filter list is static and shared by all calls. As the list is built here, it
 * holds one FriendsFilter, so a matching friends path leads to a notification.
 */
package com.brarofen.mariosdk.plugin.apk.net.parser;

import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.net.parser.filter.BaseUrlPathFilter;
import com.brarofen.mariosdk.plugin.apk.net.parser.filter.FriendsFilter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SDKUrlParser {

  /**
   * Has one worker thread, so submitted URLs are parsed one at a time, in submission order, off
   * the caller's thread.
   */
  private static final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * initFilter assigns friendsFilter itself and also returns the same list, so this initializer
   * stores that list.
   */
  private static List<BaseUrlPathFilter> friendsFilter = initFilter();

  /**
   * Each call replaces the shared list with a new one that holds a single FriendsFilter.
   */
  public static List<BaseUrlPathFilter> initFilter() {

    friendsFilter = new ArrayList<>();
    BaseUrlPathFilter baseFilter = new FriendsFilter();
    friendsFilter.add(baseFilter);

    return friendsFilter;

  }

  public static void urlParser(final String urlTarget) {

    executor.execute(new Runnable() {
      @Override
      public void run() {

        try {
          // A malformed URL throws MalformedURLException, which is caught below and printed, and
          // no filter runs.
          URL url = new URL(urlTarget);
          String path = url.getPath();
          if (TextUtils.isEmpty(path)) {
            return;
          }

          // Every filter that matches runs its action, not just the first one.
          for (BaseUrlPathFilter filter : friendsFilter) {
            if (filter.match(path)) {
              filter.doAction(path);
            }

          }

        } catch (MalformedURLException e) {
          e.printStackTrace();
        }
      }
    });

  }

}
