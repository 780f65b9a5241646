package com.brarofen.mariosdk.plugin.apk.model.config;

/**
 * A page of the invite list: its cache key, index and size.
 */
public class InviteConfig extends BaseCacheConfig {
  private Long index;
  private Long size;

  public InviteConfig(CacheKey cacheKey) {
    super(cacheKey);
  }

  public Long getIndex() {
    return index;
  }

  public InviteConfig setIndex(Long index) {
    this.index = index;
    return this;
  }

  public Long getSize() {
    return size;
  }

  public InviteConfig setSize(Long size) {
    this.size = size;
    return this;
  }

  public void copyKey(InviteConfig other) {
    if (other == null) {
      return;
    }
    this.cacheKey = other.cacheKey;
    this.index = other.index;
    this.size = other.size;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof InviteConfig)) {
      return false;
    }
    InviteConfig other = (InviteConfig) o;
    return cacheKey == other.cacheKey && same(index, other.index) && same(size, other.size);
  }

  @Override
  public int hashCode() {
    return (cacheKey == null ? 0 : cacheKey.hashCode()) * 31 * 31
        + (index == null ? 0 : index.hashCode()) * 31 + (size == null ? 0 : size.hashCode());
  }

  private static boolean same(Long a, Long b) {
    return a == null ? b == null : a.equals(b);
  }
}
