/*
 * In-memory Cache that holds entries in a count-bounded LRU and drops those idle for more than a
 * minute. One daemon Timer shared by all instances runs ExpireTask every 60 seconds. clear cancels
 * this instance's task, and the next put schedules a new one. get refreshes an entry's timestamp,
 * so both reads and writes keep an entry alive.
 */
package app.fantasy.account;

import android.support.v4.util.LruCache;

import java.util.Timer;
import java.util.TimerTask;

public class TimedMemoryCache implements Cache {

  private static final Timer TIMER = new Timer(true);

  LruCache<String, CacheEntry> cache;

  private TimerTask expireTask;

  public TimedMemoryCache(final int maxSize) {
    this.cache = new LruEntryCache(this, maxSize);
    scheduleExpiry();
  }

  private synchronized void scheduleExpiry() {
    if (expireTask == null) {
      expireTask = new ExpireTask(this);
      // An entry touched 10 s before a run is kept by that run and removed at the next run, 70 s
      // idle; so an entry lasts between 60 and about 120 idle seconds.
      TIMER.scheduleAtFixedRate(expireTask, 1000 * 60, 1000 * 60);
    }
  }

  private synchronized void cancelExpiry() {
    if (expireTask != null) {
      expireTask.cancel();
      expireTask = null;
      TIMER.purge();
    }
  }

  @Override
  public Object get(String key) {
    CacheEntry entry = cache.get(key);
    if (entry != null) {
      entry.timestamp = System.currentTimeMillis();
      return entry.value;
    }
    return null;
  }

  @Override
  public void put(String key, Object value) {
    CacheEntry entry = new CacheEntry();
    entry.value = value;
    entry.timestamp = System.currentTimeMillis();
    cache.put(key, entry);
    scheduleExpiry();
  }

  @Override
  public void clear() {
    cache.evictAll();
    cancelExpiry();
  }

  static class CacheEntry {
    private Object value;
    long timestamp;

    private CacheEntry() {
    }
  }
}
