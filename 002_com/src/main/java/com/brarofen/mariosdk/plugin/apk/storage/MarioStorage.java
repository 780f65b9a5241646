/*
 * Wraps a NetWorkStub with a string cache and a TimeStub, and implements NetWorkStub itself so
 * callers fetch through it the same way. getData turns the param into a JSON key. It then either
 * reads the cache first and calls the network on a miss or timeout, or calls the network first and
 * falls back to the cache on null. Each non-null network result is stored as JSON and stamped in
 * the TimeStub. getData throws when called on the main thread.
 */
package com.brarofen.mariosdk.plugin.apk.storage;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.apk.cache.MarioBaseCache;
import com.brarofen.mariosdk.plugin.apk.storage.networkstub.NetWorkStub;
import com.brarofen.mariosdk.plugin.apk.storage.timestub.TimeStub;

public class MarioStorage<T, V> implements NetWorkStub<T, V> {
    private NetWorkStub<T, V> netWorkStub;
    private MarioBaseCache cache;
    private TimeStub timeStub;
    private TypeToken typeToken;
    private TypeToken paramToken;
    private boolean cacheFirst;
    /**
     * Key of the current call. getKey sets it and the fetch helpers read it, so getKey must run
     * before them.
     */
    private String key;

    private static final Gson CacheGson = buildGson();

    public MarioStorage(MarioBaseCache cache, NetWorkStub<T, V> netWorkStub, TimeStub stub,
            TypeToken typeToken, TypeToken paramToken, boolean cacheFirst) {
        this.cache = cache;
        this.netWorkStub = netWorkStub;
        this.timeStub = stub;
        this.typeToken = typeToken;
        this.paramToken = paramToken;
        this.cacheFirst = cacheFirst;
    }

    private static Gson buildGson() {
        return new Gson();
    }

    /**
     * 先使用cache, cache miss之后再使用network
     */
    private T getDataFromCacheFirst(V param) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }

        T t = null;
        // A timed-out entry goes through the network-first path, which still returns the stale
        // cached value if the network yields null. With no timeStub, the cache branch is always
        // taken.
        if (timeStub != null && timeStub.checkCacheTimeOut(key)) {
            t = getDateFromNetFirst(param);
        } else {
            if (cache != null) {
                String json = (String) cache.get(key);
                t = CacheGson.fromJson(json, typeToken.getType());
            }

            // Gson returns null for a null string, so a cache miss lands here and fetches from the
            // network.
            if (t == null) {
                t = getNetDataAndRefreshCache(param);
            }
        }

        return t;
    }

    /**
     * 先使用network，network失败或者网络请求为空的情况下，再使用cache数据
     */
    private T getDateFromNetFirst(V param) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in UI thread.");
        }

        T t = getNetDataAndRefreshCache(param);

        if (t == null) {
            if (cache != null) {
                String json = (String) cache.get(key);
                t = CacheGson.fromJson(json, typeToken.getType());
            }
        } else {
            return t;
        }

        if (t != null) {
            return t;
        }

        return null;
    }

    /**
     * 网络请求实际数据，并且更新获取cache
     */
    private T getNetDataAndRefreshCache(V param) {
        if (netWorkStub == null) {
            return null;
        }

        T t = netWorkStub.getData(param);
        // Null results are neither cached nor stamped, so an older cache entry and its timestamp
        // stay in place.
        if (t == null) {
            return null;
        }

        String json = CacheGson.toJson(t, typeToken.getType());
        if (cache != null) {
            cache.put(key, json);
        }

        if (timeStub != null) {
            timeStub.setLastCacheWriteTime(key);
        }

        return t;
    }

    public void writeDataToCache(V param, T data) {
        if (cache != null) {
            cache.put(getKey(param), CacheGson.toJson(data, typeToken.getType()));
        }
        if (timeStub != null) {
            timeStub.setLastCacheWriteTime(key);
        }
    }

    /**
     * Marks this param's entry invalid in the TimeStub; each shown TimeStub then reports it timed
     * out, so the next cache-first read goes to the network.
     */
    public void setCacheTimeInValid(V param) {
        if (timeStub != null) {
            timeStub.setCacheTimeInvalid(getKey(param));
        }
    }

    @Override
    public T getData(V param) {
        this.key = getKey(param);

        if (cacheFirst) {
            return getDataFromCacheFirst(param);
        } else {
            return getDateFromNetFirst(param);
        }
    }

    private String getKey(V param) {
        key = CacheGson.toJson(param, paramToken.getType());
        return key;
    }
}
