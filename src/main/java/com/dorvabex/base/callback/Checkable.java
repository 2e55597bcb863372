/*
 * Root of the Checkable family; every other Checkable variant extends it.
 */
package com.dorvabex.base.callback;

/**
 * An input a submit button (ButtonForEdit) waits on: the button is enabled while every input
 * it watches is checked.
 */
public interface Checkable {
    boolean isChecked();
}
