/*
 * Adds isCheckedValue beside isChecked. check.Checkable makes the two give the same answer by
 * forwarding one to the other.
 */
package com.dorvabex.base.interfaces;

/**
 * com.dorvabex.base.callback.Checkable for a checkable control, whose checked state is also
 * asked for as isCheckedValue().
 */
public interface Checkable extends com.dorvabex.base.callback.Checkable {
    boolean isCheckedValue();
}
