/*
 * Stacks several caches into ordered layers that act as one cache. Reads go through the layers in
 * the order they were added and stop at the first hit. That value is then copied into every
 * earlier layer, so faster front layers fill up over time. Writes, removals and clears go to every
 * layer. Each call on a layer is done while holding that layer's own monitor.
 */
package com.brarofen.mariosdk.plugin.apk.cache;

import java.util.ArrayList;
import java.util.List;

public class MarioCompositeCache implements MarioBaseCache {

    /**
     * Order matters: index 0 is searched first and is backfilled from any later layer.
     */
    private final List<MarioBaseCache> caches = new ArrayList<MarioBaseCache>(); 
    
    @Override
    public Object get(String key) {
        Object result = null;
        for (int i=0; i<caches.size(); i++) {
            MarioBaseCache cache = caches.get(i);
            synchronized (cache) {
                result = cache.get(key);
            }
            if (result != null) {
                // backfill the caches checked before this one
                cacheObject(key, result, i);
                break;
            }
        }
        return result;
    }

    private void cacheObject(String key, Object result, int fromLayer) {
        // Walks from the layer just before the hit down to layer 0; with fromLayer 0 nothing is
        // written.
        for (int i = fromLayer - 1; i >= 0; i--) {
            MarioBaseCache cache = caches.get(i);
            synchronized (cache) {
                cache.put(key, result);
            }
        }
    }
    
    @Override
    public void put(String key, Object object) {
        for (MarioBaseCache cache : caches) {
            synchronized (cache) {
                cache.put(key, object);
            }
        }
    }

    @Override
    public boolean exists(String key) {
        for (MarioBaseCache cache : caches) {
            if (cache.exists(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void remove(String key) {
        for (MarioBaseCache cache : caches) {
            synchronized (cache) {
                cache.remove(key);
            }
        }
    }

    @Override
    public void clear() {
        for (MarioBaseCache cache : caches) {
            synchronized (cache) {
                cache.clear();
            }
            
        }
    }

    @Override
    public long size() {
        return 0;
    }

    /**
     * Appends a layer at the back, so it is searched after every layer already added.
     */
    public void add(MarioBaseCache layer) {
        caches.add(layer);
    }
    
    public void remove(MarioBaseCache layer) {
        caches.remove(layer);
    }

}
