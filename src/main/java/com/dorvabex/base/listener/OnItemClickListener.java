/*
 * Base of the OnItemClickListener variants in the adapter, callback and interfaces packages.
 */
package com.dorvabex.base.listener;

/**
 * Click on the item at position of a list, with its data.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
}
