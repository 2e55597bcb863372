package com.dorvabex.base.mvp;

import com.dorvabex.base.view.HttpTagOwner;

/**
 * The view of a presenter; everything com.dorvabex.base.view.BaseView has.
 */
public interface BaseView extends HttpTagOwner {
}
