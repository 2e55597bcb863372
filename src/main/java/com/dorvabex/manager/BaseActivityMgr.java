/*
 * Adds nothing to its parent; the import makes ActivityStackManager here mean the executor class,
 * not the same-named manager class here.
 */
package com.dorvabex.manager;

import com.dorvabex.executor.ActivityStackManager;

/**
 * The one activity stack (com.dorvabex.executor.ActivityStackManager) under the name some
 * callers use.
 */
public class BaseActivityMgr extends ActivityStackManager {

    protected BaseActivityMgr() {
    }
}
