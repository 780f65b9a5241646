package com.brarofen.mariosdk.plugin.apk.fetcher;

import java.util.List;

/**
 * Fetches one page of a list from the server. The fetch runs on the calling thread, so it is
 * called from a background one.
 */
public abstract class BaseFetcher<T> {

  /**
   * The page's items, or null when they could not be had.
   */
  protected abstract List<T> fetchHttpData(int start, int size);

  /**
   * The key a page is cached under; null for a list that is not cached.
   */
  protected abstract String getCacheKey();

  public List<T> fetch(int start, int size) {
    return fetchHttpData(start, size);
  }
}
