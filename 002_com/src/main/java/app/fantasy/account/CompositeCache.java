/*
 * Chains caches in the order they were added. get returns the first non-null value and copies it
 * into every earlier cache, while put and clear go to all of them, each under that cache's own
 * monitor.
 */
package app.fantasy.account;

import java.util.ArrayList;
import java.util.List;

public class CompositeCache implements Cache {

  private final List<Cache> caches = new ArrayList<Cache>();

  @Override
  public Object get(String key) {
    Object value = null;
    int size = caches.size();
    for (int i = 0; i < size; i++) {
      Cache cache = caches.get(i);
      synchronized (cache) {
        value = cache.get(key);
      }
      if (value != null) {
        backfill(key, value, i);
        break;
      }
    }
    return value;
  }

  /**
   * The size parameter is the hit index; the value is written into caches index-1 down to 0. A hit
   * at index 2 fills caches 1 and 0, and a hit at index 0 writes nothing.
   */
  private void backfill(String key, Object value, int size) {
    for (int i = size - 1; i >= 0; i--) {
      Cache cache = caches.get(i);
      synchronized (cache) {
        cache.put(key, value);
      }
    }
  }

  @Override
  public void put(String key, Object value) {
    for (Cache cache : caches) {
      synchronized (cache) {
        cache.put(key, value);
      }
    }
  }

  @Override
  public void clear() {
    for (Cache cache : caches) {
      synchronized (cache) {
        cache.clear();
      }
    }
  }

  public void addCache(Cache cache) {
    caches.add(cache);
  }
}
