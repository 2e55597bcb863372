package com.dorvabex.base.adapter;

/**
 * com.dorvabex.base.listener.OnItemClickListener under the package some callers import it from.
 */
public interface OnItemClickListener<T> extends com.dorvabex.base.listener.OnItemClickListener<T> {
}
