/*
 * A TimeStub that keeps a single contacts-md5 timestamp in MarioUserPreferences and ignores the
 * key, so every key shares one expiry and one invalidation.
 */
package com.brarofen.mariosdk.plugin.apk.storage.timestub;

import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;

/**
 * Expires the contacts md5 cache after one day.
 */
public class ContactsMd5TimeStub implements TimeStub {

    public static final int DEFAULT_CLEAR_TIME = 0;

    /**
     * 3600 * 24 * 1000 = 86,400,000 ms; the int product fits below 2^31 before widening to long.
     */
    private static final long CHECK_TIME_INTERVAL = 3600 * 24 * 1000;

    @Override
    public boolean checkCacheTimeOut(String key) {
        long lastCheckTime = MarioUserPreferences.getLastCheckContactsMd5Time();

        // Zero is what setCacheTimeInvalid writes, so an invalidated entry reads as expired at
        // once.
        if (lastCheckTime == DEFAULT_CLEAR_TIME) {
            return true;
        }

        long now = System.currentTimeMillis();
        long durTime = now - lastCheckTime;

        return durTime >= CHECK_TIME_INTERVAL;
    }

    @Override
    public void setLastCacheWriteTime(String key) {
        MarioUserPreferences.setLastCheckContactsMd5Time(System.currentTimeMillis());
    }

    @Override
    public void setCacheTimeInvalid(String key) {
        MarioUserPreferences.setLastCheckContactsMd5Time(DEFAULT_CLEAR_TIME);
    }
}
