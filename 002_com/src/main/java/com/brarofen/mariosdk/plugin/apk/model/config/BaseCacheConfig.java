package com.brarofen.mariosdk.plugin.apk.model.config;

/**
 * A cache key: what is cached (its Gson form names the cache entry).
 */
public class BaseCacheConfig {

  public enum CacheKey {
    INVITE_LIST, INVITE_HISTORY, CONTACTS_MAP
  }

  protected CacheKey cacheKey;

  public BaseCacheConfig(CacheKey cacheKey) {
    this.cacheKey = cacheKey;
  }
}
