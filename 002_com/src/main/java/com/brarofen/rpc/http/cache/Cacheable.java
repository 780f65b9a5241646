/*
 * Describes a cacheable result by its key, Gson type token and timeout interval.
 */
package com.brarofen.rpc.http.cache;

import com.google.gson.reflect.TypeToken;

public interface Cacheable<T> {
    String getCacheKey();
    TypeToken<T> getTypeToken();
    long getTimeoutInterval();
}
