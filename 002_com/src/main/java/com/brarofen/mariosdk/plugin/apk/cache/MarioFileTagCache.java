/*
 * Stores cached objects as app-private files in a namespace chosen by a tag. Each key is mapped to
 * "MARIO_TAG_" plus the tag, an underscore and the key. Several instances with different tags can
 * then share private storage, and clear or size can act on one tag's files alone. Reads, writes
 * and deletes go through FileUtils while holding this instance's diskLock. Two instances with the
 * same tag address the same files but hold separate locks.
 */
package com.brarofen.mariosdk.plugin.apk.cache;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.utils.FileUtils;

public class MarioFileTagCache implements MarioBaseCache {
    /**
     * Package-visible so MarioFileCache can pass it along with its own prefix when it clears or
     * counts.
     */
    static final String MARIO_FILE_TAG_CACHE_PREFIX = "MARIO_TAG_";
    private static final String SEPARATOR = "_";
    private String tag;
    private byte[] diskLock = new byte[0];

    public MarioFileTagCache(String tag) {
        this.tag = tag;
    }

    @Override
    public Object get(String key) {
        key = appendKey(key);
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
        // Null objects are ignored, so nothing is written for that key.
        if (object == null) {
            return;
        }
        key = appendKey(key);
        synchronized (diskLock) {
            FileUtils.writePrivateFile(WandouGamesPlugin.getAppContext(), key, object);
        }
    }

    @Override
    public boolean exists(String key) {
        key = appendKey(key);
        synchronized (diskLock) {
            return FileUtils.checkPrivateExist(WandouGamesPlugin.getAppContext(), key);
        }
    }

    @Override
    public void remove(String key) {
        key = appendKey(key);
        synchronized (diskLock) {
            if (FileUtils.checkPrivateExist(WandouGamesPlugin.getAppContext(), key)) {
                WandouGamesPlugin.getAppContext().deleteFile(key);
            }
        }
    }

    @Override
    public void clear() {
        synchronized (diskLock) {
            // The trailing separator limits the match to this tag. With tag "a", the prefix is
            // "MARIO_TAG_a_", which does not match files of tag "ab".
            FileUtils.deletePrivateFileWithSubName(WandouGamesPlugin.getAppContext(), (MARIO_FILE_TAG_CACHE_PREFIX + tag + SEPARATOR));
        }
    }

    @Override
    public long size() {
        return FileUtils.getPrivateFileNumWithSubName(WandouGamesPlugin.getAppContext(), (MARIO_FILE_TAG_CACHE_PREFIX + tag + SEPARATOR));
    }

    private String appendKey(String target) {
        // Example: tag "t" and key "k" give the file name "MARIO_TAG_t_k".
        return (MARIO_FILE_TAG_CACHE_PREFIX + tag + SEPARATOR + target);
    }
}
