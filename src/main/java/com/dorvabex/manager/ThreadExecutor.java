/*
 * A subclass that adds nothing to com.dorvabex.executor.BackgroundExecutor; only the class name
 * differs.
 */
package com.dorvabex.manager;

import com.dorvabex.executor.BackgroundExecutor;

/**
 * The one background pool (com.dorvabex.executor.BackgroundExecutor) under the name some
 * callers use.
 */
public class ThreadExecutor extends BackgroundExecutor {

    protected ThreadExecutor() {
    }
}
