/*
 * Single data source producing a T from a param; null means no data.
 */
package com.brarofen.mariosdk.plugin.apk.storage.networkstub;

public interface NetWorkStub<T, V> {
    T getData(V param);
}
