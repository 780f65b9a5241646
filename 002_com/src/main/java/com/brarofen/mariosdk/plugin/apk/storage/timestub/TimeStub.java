/*
 * Per-key cache freshness policy consulted and stamped by MarioStorage.
 */
package com.brarofen.mariosdk.plugin.apk.storage.timestub;

public interface TimeStub {
    boolean checkCacheTimeOut(String key);
    void setLastCacheWriteTime(String key);
    void setCacheTimeInvalid(String key);
}
