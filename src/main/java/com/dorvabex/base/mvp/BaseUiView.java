package com.dorvabex.base.mvp;

/**
 * A view of a presenter that only needs the BaseView calls.
 */
public interface BaseUiView extends BaseView {
}
