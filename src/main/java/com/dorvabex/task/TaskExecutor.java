/*
 * Adds no behaviour; the protected constructor limits creation to subclasses and this package.
 */
package com.dorvabex.task;

import com.dorvabex.executor.BackgroundExecutor;

/**
 * The one background pool (com.dorvabex.executor.BackgroundExecutor) under the name some
 * callers use.
 */
public class TaskExecutor extends BackgroundExecutor {

    protected TaskExecutor() {
    }
}
