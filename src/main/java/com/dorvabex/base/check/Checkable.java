/*
 * Lets a widget override just hasInput or hasRating, and both isChecked and isCheckedValue are
 * derived from them.
 */
package com.dorvabex.base.check;

/**
 * The input widgets' Checkable (DorvabexEditText: hasInput, MyRatingBar: hasRating); it counts
 * as every other Checkable, so these widgets can be handed to a ButtonForEdit in any list.
 */
public interface Checkable extends com.dorvabex.base.input.Checkable, com.dorvabex.base.interfaces.Checkable {

    default boolean hasInput() {
        return false;
    }

    default boolean hasRating() {
        return false;
    }

    @Override
    default boolean isChecked() {
        // A widget that overrides neither stays unchecked, so a button waiting on it stays
        // disabled.
        return hasInput() || hasRating();
    }

    @Override
    default boolean isCheckedValue() {
        return isChecked();
    }
}
