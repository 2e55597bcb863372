/*
 * Adds nothing to its parent; the import makes ActivityStackManager here mean the executor class,
 * not the manager class of the same name.
 */
package com.dorvabex.manager;

import com.dorvabex.executor.ActivityStackManager;

/**
 * The one activity stack (com.dorvabex.executor.ActivityStackManager) under the name some
 * callers use.
 */
public class ActivityStack extends ActivityStackManager {

    protected ActivityStack() {
    }
}
