/*
 * LruCache keeping the default size of one per entry, so maxSize caps the number of entries.
 */
package app.fantasy.account;

import android.support.v4.util.LruCache;

class LruEntryCache extends LruCache<String, TimedMemoryCache.CacheEntry> {

  final TimedMemoryCache owner;

  LruEntryCache(TimedMemoryCache owner, int maxSize) {
    super(maxSize);
    this.owner = owner;
  }
}
