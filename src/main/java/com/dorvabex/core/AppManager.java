/*
 * getInstance is inherited and returns the ActivityStackManager singleton. The activity list is
 * static, so both classes share it.
 */
package com.dorvabex.core;

import com.dorvabex.executor.ActivityStackManager;

/**
 * The one activity stack (com.dorvabex.executor.ActivityStackManager) under the name some
 * callers use.
 */
public class AppManager extends ActivityStackManager {

    protected AppManager() {
    }
}
