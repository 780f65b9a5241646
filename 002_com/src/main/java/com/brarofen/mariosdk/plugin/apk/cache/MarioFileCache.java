/*
 * Stores each cached object as an app-private file whose name is the key with "MARIO_" in front.
 * Each read, write, existence check and delete goes through FileUtils with the plugin's
 * application context, while holding this instance's diskLock. That lock keeps one file from being
 * read and written at the same time within this instance. Clearing and counting work on file-name
 * prefixes rather than on a list of stored keys.
 */
package com.brarofen.mariosdk.plugin.apk.cache;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.utils.FileUtils;

public class MarioFileCache implements MarioBaseCache {
    private static final String MARIO_FILE_CACHE_PREFIX = "MARIO_";
    /**
     * A zero-length array used only as a lock object.
     */
    private byte[] diskLock = new byte[0];
    
    @Override
    public Object get(String key) {
        key = append(key);
        Object object = null;
        synchronized (diskLock) {
            if (FileUtils.checkPrivateExist(WandouGamesPlugin.getAppContext(), key)) {
                object = FileUtils.readPrivateFile(WandouGamesPlugin.getAppContext(), key);
            }
        }
        return object;
    }

    @Override
    public void put(String key, Object object) {
        // Null objects are ignored, so a later get for that key returns whatever file already
        // exists, or null.
        if (object == null) {
            return;
        }
        key = append(key);
        synchronized (diskLock) {
            FileUtils.writePrivateFile(WandouGamesPlugin.getAppContext(), key, object);
        }
    }

    @Override
    public boolean exists(String key) {
        key = append(key);
        synchronized (diskLock) {
            return FileUtils.checkPrivateExist(WandouGamesPlugin.getAppContext(), key);
        }
    }

    @Override
    public void remove(String key) {
        key = append(key);
        synchronized (diskLock) {
            if (FileUtils.checkPrivateExist(WandouGamesPlugin.getAppContext(), key)) {
                // Deletes through the context directly, using the prefixed name, the same one
                // FileUtils checked.
                WandouGamesPlugin.getAppContext().deleteFile(key);
            }
        }
    }

    @Override
    public void clear() {
        synchronized (diskLock) {
            // Passes the tag prefix as well, because "MARIO_TAG_" names also start with "MARIO_".
            FileUtils.deletePrivateFileWithSubName(WandouGamesPlugin.getAppContext(), MARIO_FILE_CACHE_PREFIX,
                    MarioFileTagCache.MARIO_FILE_TAG_CACHE_PREFIX);
        }
    }

    @Override
    public long size() {
        // Counts files matched by the prefix, outside diskLock; MarioFileTagCache's files share it and
        // are left out, as in clear.
        return FileUtils.getPrivateFileNumWithSubName(WandouGamesPlugin.getAppContext(), MARIO_FILE_CACHE_PREFIX,
                MarioFileTagCache.MARIO_FILE_TAG_CACHE_PREFIX);
    }

    /**
     * Example: key "abc" becomes the file name "MARIO_abc".
     */
    private String append(String target) {
        return (MARIO_FILE_CACHE_PREFIX + target);
    }
}
