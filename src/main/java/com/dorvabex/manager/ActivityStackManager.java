/*
 * Has the same simple name as its parent, so the parent is written with its full package name;
 * adds no behaviour of its own.
 */
package com.dorvabex.manager;

/**
 * The one activity stack (com.dorvabex.executor.ActivityStackManager) under the name some
 * callers use.
 */
public class ActivityStackManager extends com.dorvabex.executor.ActivityStackManager {

    protected ActivityStackManager() {
    }
}
