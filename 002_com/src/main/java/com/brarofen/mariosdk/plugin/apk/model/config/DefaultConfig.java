package com.brarofen.mariosdk.plugin.apk.model.config;

public class DefaultConfig extends BaseCacheConfig {

  public DefaultConfig(CacheKey cacheKey) {
    super(cacheKey);
  }
}
