package com.velrania.user.base;

/**
 * The name the module screens use for {@link com.velrania.user.base.callback.HttpCallback}.
 */
public abstract class HttpCallback<T> extends com.velrania.user.base.callback.HttpCallback<T> {
}
