package com.dorvabex.base.mvp;

/**
 * A view that shows one item of data of type T.
 */
public interface BaseDataView<T> extends BaseView {
}
