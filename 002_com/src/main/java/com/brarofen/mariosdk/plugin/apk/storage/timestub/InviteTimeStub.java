/*
 * A per-key TimeStub for invitation data that stores each key's last write time through the
 * GenContactsMapTime accessors of MarioUserPreferences, with a one-hour lifetime.
 */
package com.brarofen.mariosdk.plugin.apk.storage.timestub;

import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;

public class InviteTimeStub implements TimeStub {

    public static final int DEFAULT_CLEAR_TIME = 0;

    /**
     * 1000 * 60 * 60 = 3,600,000 ms.
     */
    private static final long CHECK_TIME_INTERVAL = 1000 * 60 * 60;

    @Override
    public boolean checkCacheTimeOut(String key) {
        long lastCheckTime = MarioUserPreferences.getGenContactsMapTime(key);

        // Zero, written by setCacheTimeInvalid, counts as expired.
        if (lastCheckTime == DEFAULT_CLEAR_TIME) {
            return true;
        }

        long now = System.currentTimeMillis();
        long durTime = now - lastCheckTime;

        return durTime >= CHECK_TIME_INTERVAL;
    }

    @Override
    public void setLastCacheWriteTime(String key) {
        MarioUserPreferences.setGenContactsMapTime(key, System.currentTimeMillis());
    }

    @Override
    public void setCacheTimeInvalid(String key) {
        MarioUserPreferences.setGenContactsMapTime(key, DEFAULT_CLEAR_TIME);
    }
}
