package com.brarofen.mariosdk.plugin.apk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared worker threads for background work.
 */
public class ThreadPool {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
