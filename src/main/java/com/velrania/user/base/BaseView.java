package com.velrania.user.base;

/**
 * The view that the module screens hand to their requests: the lib's BaseView (http tag, alive
 * check, loading, toasts, network error), which BaseActivity and BaseFragment implement.
 */
public interface BaseView extends com.dorvabex.base.view.BaseView {
}
