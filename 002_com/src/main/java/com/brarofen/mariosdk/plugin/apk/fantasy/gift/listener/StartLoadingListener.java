/*
 * Single callback invoked when loading may start, such as after login.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener;

public interface StartLoadingListener {
    public void startLoading();
}
