package com.brarofen.rpc.http.cache;

/**
 * 缓存接口，规范缓存逻辑
 * 如果有其他策略实现的需求可自行实现此接口
 */
public interface DataCache {
    // 获取对应key的缓存项
    CacheItemWrapper get(String key);

    // 写入/更新指定key的缓存
    void put(String key, CacheItemWrapper wrapper);

    // 移除指定key的缓存
    void remove(String key);

    // 是否存在指定key的缓存
    boolean exists(String key);

    // 清空缓存
    void clear();

    // 当前缓存的大小（也就是当前缓存了多少个值）
    long size();
}
