package com.dorvabex.base.mvp;

/**
 * A presenter of a view.
 */
public interface BasePresenter {
}
