/*
 * Called on the main thread by SelectorUtils.post, whose result is always true.
 */
package com.dorvabex.common;

/**
 * Answer of a selection posted through SelectorUtils.
 */
public interface SelectorCallback {
    void onResult(boolean isSuccess);
}
