package com.velrania.user.common.interfaces;

/**
 * com.dorvabex.base.listener.OnItemClickListener under the package the module lists import it from.
 */
public interface OnItemClickListener<T> extends com.dorvabex.base.listener.OnItemClickListener<T> {
}
