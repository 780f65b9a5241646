/*
 * String-keyed cache contract shared by the memory, file, tagged-file and composite caches.
 */
package com.brarofen.mariosdk.plugin.apk.cache;

public interface MarioBaseCache<T> {

    public T get(String key);

    public void put(String key, T object);

    public boolean exists(String key);

    public void remove(String key);

    public void clear();

    public long size();
}
