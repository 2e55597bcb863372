/*
 * Subclass adding nothing; its protected constructor lets only subclasses and this package create
 * it.
 */
package com.dorvabex.thread;

/**
 * The one background pool (com.dorvabex.executor.BackgroundExecutor) under the name some
 * callers use.
 */
public class BackgroundExecutor extends com.dorvabex.executor.BackgroundExecutor {

    protected BackgroundExecutor() {
    }
}
