/*
 * Keeps objects in memory in an LruCache bounded by maxSize. Each object is wrapped with the time
 * it was last read or written. A Timer started in the constructor scans a snapshot once a minute
 * and removes entries idle for more than a minute. Entries can therefore leave in two ways:
 * through LRU eviction when the cache is full, or through this idle sweep.
 */
package com.brarofen.mariosdk.plugin.apk.cache;

import android.support.v4.util.LruCache;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MarioMemoryCache implements MarioBaseCache {

  private LruCache<String, ObjectWapper> cache;

  private static final long RELEASE_RESOURCES_INTERVAL_MS = 1 * 60 * 1000L;

  private static class ObjectWapper {
    private Object object;
    private long lastAccessTimeMs;
  }

  public MarioMemoryCache(int maxSize) {
    // The anonymous subclass keeps LruCache's default sizeOf of 1, so maxSize is a count of
    // entries.
    cache = new LruCache<String, ObjectWapper>(maxSize) {};

    // periodically drop entries that have not been accessed within the interval
    new Timer().scheduleAtFixedRate(new TimerTask() {

      @Override
      public void run() {
        // Iterates over a snapshot copy so that removing entries does not disturb the loop.
        Map<String, ObjectWapper> snapShot = cache.snapshot();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ObjectWapper> entry : snapShot.entrySet()) {
          // The check is a strict greater-than and runs each minute. An entry put at 0 ms survives
          // the 60000 ms sweep (a difference of exactly 60000) and is removed at 120000 ms unless
          // it was read in between.
          if (now - entry.getValue().lastAccessTimeMs > RELEASE_RESOURCES_INTERVAL_MS) {
            cache.remove(entry.getKey());
          }
        }
      }

    }, RELEASE_RESOURCES_INTERVAL_MS, RELEASE_RESOURCES_INTERVAL_MS);
  }

  @Override
  public Object get(String key) {
    ObjectWapper objectWapper = cache.get(key);
    if (objectWapper != null) {
      // Refreshing the time on each read keeps in-use entries safe from the idle sweep.
      objectWapper.lastAccessTimeMs = System.currentTimeMillis();
      return objectWapper.object;
    } else {
      return null;
    }
  }

  @Override
  public void put(String key, Object object) {
    // A null object is still stored in its wrapper. After that, exists returns true while get
    // returns null.
    ObjectWapper objectWapper = new ObjectWapper();
    objectWapper.object = object;
    objectWapper.lastAccessTimeMs = System.currentTimeMillis();
    cache.put(key, objectWapper);
  }

  @Override
  public boolean exists(String key) {
    // Uses cache.get, which counts as an LRU access, but it does not refresh lastAccessTimeMs, so
    // it cannot save an entry from the idle sweep.
    return cache.get(key) != null ? true : false;
  }

  @Override
  public void remove(String key) {
    cache.remove(key);
  }

  @Override
  public void clear() {
    cache.evictAll();
  }

  @Override
  public long size() {
    return cache.size();
  }

}
