/*
 * A lazily created singleton around one cached thread pool. getInstance uses double-checked
 * locking on a volatile field, so it builds one pool.
 */
package com.dorvabex.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread on a shared pool.
 */
public class BackgroundExecutor {
    private static volatile BackgroundExecutor instance;
    /**
     * A cached pool starts threads on demand and reuses idle ones, so a task never waits in a
     * queue for a free thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    protected BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
