/*
 * Builds the memory, file and composite caches used across the plugin. It also tracks, for each
 * list id, a set of keys whose rank-list update time must be reset later. The composite gets the
 * memory cache first and the file cache second; the tag variants build a new tag-scoped file cache
 * and share the same memory cache instance. addToNeedClearKeySet records a key and writes the
 * whole map to a private file. clearCache loads that map if needed, sets each key's time to
 * DEFAULT_CLEAR_TIME and drops the list id.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.content.Context;

import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.cache.MarioBaseCache;
import com.brarofen.mariosdk.plugin.apk.cache.MarioCompositeCache;
import com.brarofen.mariosdk.plugin.apk.cache.MarioFileCache;
import com.brarofen.mariosdk.plugin.apk.cache.MarioFileTagCache;
import com.brarofen.mariosdk.plugin.apk.cache.MarioMemoryCache;
import com.brarofen.mariosdk.plugin.apk.utils.FileUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CacheManager {

  private static CacheManager cacheManager;
  /**
   * Passed to the MarioMemoryCache constructor as its size.
   */
  private static final int MAX_MEMORY_LRU_ENTRY_SIZE = 10;
  private MarioMemoryCache marioMemoryCache;
  private static final String NEED_CLEAR_MAP_KEY = "need_clear_map";
  private static final int DEFAULT_CLEAR_TIME = 0;
  private Map<Long, Set<String>> keyMap;
  private MarioFileCache marioFileCache;
  private MarioCompositeCache marioCompositeCache;
  /**
   * Zero-length array used only as the monitor guarding keyMap and its private file.
   */
  private byte[] clearLock = new byte[0];
  private Context context;

  private CacheManager() {
    this.context = WandouGamesPlugin.getAppContext();
    this.marioMemoryCache = new MarioMemoryCache(MAX_MEMORY_LRU_ENTRY_SIZE);
    this.marioFileCache = new MarioFileCache();
    this.marioCompositeCache = new MarioCompositeCache();
    this.marioCompositeCache.add(marioMemoryCache);
    this.marioCompositeCache.add(marioFileCache);
  }

  public static synchronized CacheManager getInstance() {
    if (cacheManager == null) {
      cacheManager = new CacheManager();
    }
    return cacheManager;
  }

  public MarioBaseCache getMarioCompositeCache() {
    return marioCompositeCache;
  }

  public MarioBaseCache getMarioMemoryCache() {
    return marioMemoryCache;
  }

  public MarioBaseCache getMarioFileCache() {
    return marioFileCache;
  }

  /**
   * Builds a new MarioFileTagCache on every call; no instance is kept or reused.
   */
  public MarioBaseCache getMarioFileTagCache(String tag) {
    return new MarioFileTagCache(tag);
  }

  /**
   * A fresh composite each call, holding the shared memory cache followed by a new tag-scoped file
   * cache.
   */
  public MarioBaseCache getMarioCompositeTagCache(String tag) {
    MarioCompositeCache compositeCache = new MarioCompositeCache();
    compositeCache.add(marioMemoryCache);
    compositeCache.add(new MarioFileTagCache(tag));
    return compositeCache;
  }

  public void addToNeedClearKeySet(String extraId, long listId) {
    String key = extraId;
    synchronized (clearLock) {
      if (keyMap == null) {
        // keyMap is loaded lazily from the private file on first use; a null result starts an
        // empty map.
        keyMap = (HashMap<Long, Set<String>>) FileUtils.readPrivateFile(context, NEED_CLEAR_MAP_KEY);
        if (keyMap == null) {
          keyMap = new HashMap<Long, Set<String>>();
        }
      }
      Set<String> keySet = keyMap.get(listId);
      if (keySet == null) {
        keySet = new HashSet<String>();
      }
      // A key already in the set is ignored by HashSet, but the map is still rewritten to the file
      // below.
      keySet.add(key);
      keyMap.put(listId, keySet);
      FileUtils.writePrivateFile(context, NEED_CLEAR_MAP_KEY, keyMap);
    }
  }

  public void clearCache(long listId) {
    synchronized (clearLock) {
      if (keyMap == null) {
        // Checks that the file exists before reading; if nothing was ever recorded, keyMap stays
        // null and the method returns.
        if (FileUtils.checkPrivateExist(context, NEED_CLEAR_MAP_KEY)) {
          keyMap = (HashMap<Long, Set<String>>) FileUtils.readPrivateFile(context, NEED_CLEAR_MAP_KEY);
        }
        if (keyMap == null) {
          return;
        }
      }
      Set<String> keySet = keyMap.get(listId);
      if (keySet == null) {
        return;
      }
      Iterator<String> iter = keySet.iterator();
      while (iter.hasNext()) {
        String key = iter.next();
        MarioUserPreferences.setUpdateRankListTime(key, DEFAULT_CLEAR_TIME);
      }
      // Removes the list id only from the in-memory map; the file changes only on the next
      // addToNeedClearKeySet write.
      keyMap.remove(listId);
    }
  }
}
