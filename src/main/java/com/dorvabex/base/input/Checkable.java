package com.dorvabex.base.input;

/**
 * com.dorvabex.base.callback.Checkable under the package some callers import it from.
 */
public interface Checkable extends com.dorvabex.base.callback.Checkable {
}
